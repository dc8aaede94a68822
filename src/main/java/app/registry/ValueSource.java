package app.registry;

import kotlin.collections.n0;

import org.jetbrains.annotations.NotNull;

import name.FqName;

public interface ValueSource<T> {
    @NotNull
    Companion companion = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        private static final ValueSource empty = new MapValueSource<>(n0.h());

        private Companion() {
        }

        @NotNull
        public final ValueSource getEmpty() {
            return empty;
        }
    }

    T transform(@NotNull FqName fqName);
}
