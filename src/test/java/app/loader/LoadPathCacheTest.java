/*
 * Checks two caches keyed by a triple of classes: LoadPathCache returns the stored path for the
 * exact triple and null for any other, and ClassListCache does the same with lists of classes.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.transcode.UnitTranscoder;

public class LoadPathCacheTest {

	@Test
	public void keepsOnePathPerClassTriple() {
		LoadPathCache cache = new LoadPathCache();
		// The path's contents are not examined; the test checks only that the same instance is
		// returned.
		LoadPath<String, String, String> path = new LoadPath<>(String.class, String.class, String.class,
				Collections.singletonList(new DecodePath<>(String.class, String.class, String.class,
						Collections.emptyList(), UnitTranscoder.<String>getInstance(), null)), null);
		cache.put(String.class, String.class, String.class, path);
		assertSame(path, cache.getLoadPath(String.class, String.class, String.class));
		assertFalse(cache.isEmptyPath(path));
		// Changing only the third class misses, so all three classes form the key.
		assertNull(cache.getLoadPath(String.class, String.class, Integer.class));

		// A null stored for a triple is read back as an entry that isEmptyPath reports as empty,
		// unlike the real path above.
		cache.put(Integer.class, Integer.class, Integer.class, null);
		assertTrue(cache.isEmptyPath(cache.getLoadPath(Integer.class, Integer.class, Integer.class)));
	}

	@Test
	public void keepsOneClassListPerClassTriple() {
		ClassListCache cache = new ClassListCache();
		List<Class<?>> classes = Arrays.asList(String.class, Integer.class);
		cache.putClasses(Object.class, String.class, byte[].class, classes);
		assertEquals(classes, cache.getClasses(Object.class, String.class, byte[].class));
		// A different third class misses here too.
		assertNull(cache.getClasses(Object.class, String.class, String.class));
		// The lookup still hits after the miss, so a miss leaves the stored entry in place.
		assertEquals(classes, cache.getClasses(Object.class, String.class, byte[].class));
	}
}
