package app.registry;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Answers with the value of the most specific name in the map that is fqName or one of its parents.
 */
public final class MapValueSource<T> implements ValueSource<T> {
    private final Map<FqName, T> values;

    public MapValueSource(@NotNull Map<FqName, T> values) {
        this.values = values;
    }

    @Override
    public T transform(@NotNull FqName fqName) {
        for (FqName name = fqName; ; name = name.parent()) {
            if (values.containsKey(name)) {
                return values.get(name);
            }
            if (name.isRoot()) {
                return null;
            }
        }
    }
}
