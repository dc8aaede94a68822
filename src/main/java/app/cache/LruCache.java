/*
 * Keeps a bounded map that evicts its least recently used entries, counting each entry by the
 * weight sizeOf gives it. put adds the new weight and then trims, and trimToSize drops entries
 * from the eldest end until the total fits. entryRemoved is the hook subclasses override to learn
 * of evicted or refused values. The size field has to stay equal to the sum of the stored weights.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * Access order (third argument true) makes each get or put move the key to the end, so
     * iteration starts at the least recently used entry.
     */
    private final Map<T, Entry<Y>> map = new LinkedHashMap<T, Entry<Y>>(100, 0.75F, true);
    private long maxSize;
    private long size;

    public LruCache(long size) {
        this.maxSize = size;
    }

    private void trimToMaxSize() {
        trimToSize(maxSize);
    }

    public void evictAll() {
        trimToSize(0);
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry = map.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized long maxSize() {
        return maxSize;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        int itemSize = sizeOf(item);
        // An item as heavy as the whole cache is refused and reported through entryRemoved, and
        // any existing mapping for the key is left in place; with the default weight of 1 and
        // maxSize 1, every put lands here.
        if (itemSize >= maxSize) {
            entryRemoved(key, item);
            return null;
        }

        if (item != null) {
            size += itemSize;
        }

        Entry<Y> old = map.put(key, item == null ? null : new Entry<>(item, itemSize));
        if (old != null) {
            size -= old.weight;
            if (!old.value.equals(item)) {
                entryRemoved(key, old.value);
            }
        }

        trimToMaxSize();

        return old != null ? old.value : null;
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        Entry<Y> entry = map.remove(key);
        if (entry == null) {
            return null;
        }
        size -= entry.weight;
        return entry.value;
    }

    protected synchronized void trimToSize(long newMaxSize) {
        // Removes the head entry until the total fits; e.g. with maxSize 3 holding weights 1, 1,
        // 1, a new weight-1 put raises size to 4, so the one eldest entry goes.
        while (size > newMaxSize) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = map.entrySet().iterator();
            Map.Entry<T, Entry<Y>> entry = iterator.next();
            Entry<Y> value = entry.getValue();
            size -= value.weight;
            T key = entry.getKey();
            iterator.remove();
            entryRemoved(key, value.value);
        }
    }

    protected int sizeOf(@Nullable Y item) {
        return 1;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    protected void entryRemoved(@NonNull T key, @Nullable Y oldValue) {
    }

    static final class Entry<Y> {
        final Y value;
        final int weight;

        Entry(Y value, int weight) {
            this.value = value;
            this.weight = weight;
        }
    }
}
