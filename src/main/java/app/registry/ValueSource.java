/*
 * Maps a Kotlin FqName to a value of type T; the nested Companion holds a shared empty source
 * backed by an empty map.
 */
package app.registry;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ValueSource<T> {
    @NotNull
    Companion companion = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        private static final ValueSource empty = new MapValueSource<>(MapsKt.emptyMap());

        private Companion() {
        }

        @NotNull
        public final ValueSource getEmpty() {
            return empty;
        }
    }

    T transform(@NotNull FqName fqName);
}
