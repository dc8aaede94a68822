/*
 * Caches lists of classes keyed by a triple of data, resource and transcode classes. Lookups
 * borrow one reusable key from an atomic holder and hand it back afterward, while writes always
 * build a fresh key so that stored keys are never mutated. Every map access is synchronized on the
 * map.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.MultiClassKey;

public class ClassListCache {
    // Lookup key reused between queries to avoid allocating one each time.
    private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> getClasses(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass) {

        // getAndSet(null) gives the key to one caller only; a concurrent caller sees null and
        // allocates its own, so two threads never mutate the same key.
        MultiClassKey key = keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        @Nullable List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // Returned only after the map read, so the key is not reused while the lookup still
        // depends on it.
        keyHolder.set(key);
        return result;
    }

    public void putClasses(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> classes) {

        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), classes);
        }
    }

}
