package app.visibility;

import org.jetbrains.annotations.NotNull;

/**
 * A declaration's visibility, named; normalized maps it to the standard visibility it behaves as.
 */
public abstract class VisibilityModifier {
    @NotNull
    public final String name;
    public final boolean isPublicAPI;

    protected VisibilityModifier(@NotNull String name, boolean isPublicAPI) {
        this.name = name;
        this.isPublicAPI = isPublicAPI;
    }

    @NotNull
    public abstract VisibilityModifier normalized();

    @NotNull
    public abstract String displayName();
}
