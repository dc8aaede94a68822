/*
 * Drives LruCache through a subclass that weighs each string by its length and logs removals,
 * checking eviction of the least recently used entry when the total exceeds the size, refusal of
 * an item as large as the cache, and that replace, remove and evictAll free space.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LruCacheTest {

	/** Weighs each string by its length and records what leaves. */
	static final class StringCache extends LruCache<String, String> {
		final List<String> removed = new ArrayList<>();

		StringCache(long size) {
			super(size);
		}

		@Override
		protected int sizeOf(String item) {
			return item.length();
		}

		@Override
		protected void entryRemoved(String key, String oldValue) {
			removed.add(key + "=" + oldValue);
		}
	}

	@Test
	public void holdsAndEvictsTheLeastRecentlyUsedBySize() {
		StringCache cache = new StringCache(10);
		cache.put("a", "aaaa");
		cache.put("b", "bbbb");
		assertEquals("aaaa", cache.get("a"));
		// a and b weigh 8 of 10, and c brings the total to 12; get(a) made a the most recent, so b
		// is the entry dropped.
		cache.put("c", "cccc");
		assertNull(cache.get("b"));
		assertEquals("aaaa", cache.get("a"));
		assertEquals("cccc", cache.get("c"));
		assertEquals(Arrays.asList("b=bbbb"), cache.removed);
	}

	@Test
	public void anItemAsLargeAsTheCacheIsNotKept() {
		StringCache cache = new StringCache(4);
		// A 4-length item in a cache of size 4 is refused at once: put reports no previous value,
		// yet the removal is logged.
		assertNull(cache.put("a", "aaaa"));
		assertNull(cache.get("a"));
		assertEquals(Arrays.asList("a=aaaa"), cache.removed);
	}

	@Test
	public void replacingOrRemovingAnEntryFreesItsSize() {
		StringCache cache = new StringCache(10);
		cache.put("a", "aaaaaaa");
		// Replacing returns the old value and logs it, leaving a at 2 of 10 so the 7-length b
		// fits.
		assertEquals("aaaaaaa", cache.put("a", "aa"));
		cache.put("b", "bbbbbbb");
		assertEquals("aa", cache.get("a"));
		// remove returns the value without a log entry for b; c then fills the cache to exactly
		// 10, nothing is evicted, and evictAll drops c before the more recently read a.
		assertEquals("bbbbbbb", cache.remove("b"));
		cache.put("c", "cccccccc");
		assertEquals("aa", cache.get("a"));
		cache.evictAll();
		assertNull(cache.get("c"));
		assertEquals(Arrays.asList("a=aaaaaaa", "c=cccccccc", "a=aa"), cache.removed);
	}
}
