package app.codec.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Int to int map; get returns Integer.MIN_VALUE for a missing key.
 */
public class IntMap {
	private final Map<Integer, Integer> map = new HashMap<>();

	public void put(int key, int value) {
		map.put(key, value);
	}

	public int get(int key) {
		Integer value = map.get(key);
		return value == null ? Integer.MIN_VALUE : value;
	}
}
