/*
 * Reads a flag, label and string by int index; labels and strings are declared non-null.
 */
package app.values;

import org.jetbrains.annotations.NotNull;

public interface ValueAccessor {
    boolean hasFlag(int i);

    @NotNull
    String getLabel(int i);

    @NotNull
    String getString(int i);
}
