/*
 * Caches Glide LoadPath objects keyed by data, resource and transcode class triples, borrowing a
 * reusable key from an atomic holder for each lookup and returning it afterward. A null path given
 * to put is stored as a shared sentinel. As a result, getLoadPath returns null only on a cache
 * miss, and callers use isEmptyPath to recognize a cached absence. Reads and writes synchronize on
 * the map.
 */
package app.loader;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.MultiClassKey;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import app.transcode.UnitTranscoder;

public class LoadPathCache {
    // Stored in place of a null path so a cached "no path" can be told apart from a cache miss.
    private static final LoadPath<?, ?, ?> EMPTY_PATH =
            new LoadPath<>(Object.class, Object.class, Object.class,
                    Collections.singletonList(new DecodePath<>(Object.class,
                            Object.class, Object.class, Collections.emptyList(),
                            new UnitTranscoder<>(), null)),
                    null);

    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    // Lookup key reused between queries to avoid allocating one each time.
    private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

    @Nullable
    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode>
                result;
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            // The unchecked cast holds because put stores each path under the classes it was built
            // for; the sentinel may come back under any type arguments.
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        keyHolder.set(key);
        return result;
    }

    private MultiClassKey obtainKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // Unlike the constructor path, a new key is created empty and is always filled by set
        // below.
        MultiClassKey key = keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
        // Identity with the sentinel decides the result; a null argument gives false under the
        // equals contract.
        return EMPTY_PATH.equals(path);
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable
                    LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            // A fresh key is stored because the borrowed lookup key is mutated on later queries.
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }
}
