package app.codec.util;

import java.util.Arrays;

/**
 * A growable list of ints.
 */
public class IntList {
	private int[] storage = new int[64];
	private int size;

	public void add(int value) {
		ensureCapacity(size + 1);
		storage[size++] = value;
	}

	public int get(int index) {
		return storage[index];
	}

	public void set(int index, int value) {
		storage[index] = value;
	}

	/**
	 * Sets [from, to) to value; the list grows to at least to.
	 */
	public void fill(int from, int to, int value) {
		ensureCapacity(to);
		Arrays.fill(storage, from, to, value);
		size = Math.max(size, to);
	}

	public int size() {
		return size;
	}

	public int[] toArray() {
		return Arrays.copyOf(storage, size);
	}

	private void ensureCapacity(int capacity) {
		if (capacity > storage.length)
			storage = Arrays.copyOf(storage, Math.max(capacity, storage.length * 2));
	}
}
