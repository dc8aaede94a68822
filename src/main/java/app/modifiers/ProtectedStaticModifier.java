/*
 * Singleton visibility modifier named "protected_static" that normalizes to plain protected
 * visibility and shows its static origin inside a comment in its display name.
 */
package app.modifiers;

import org.jetbrains.annotations.NotNull;

import app.visibility.Visibility;
import app.visibility.VisibilityModifier;

/**
 * Singleton modifier whose normalized form is protected visibility.
 */
public final class ProtectedStaticModifier extends VisibilityModifier {
    @NotNull
    public static final ProtectedStaticModifier PROTECTED_STATIC = new ProtectedStaticModifier();

    /**
     * Private constructor keeps PROTECTED_STATIC the only instance.
     */
    private ProtectedStaticModifier() {
        super("protected_static", true);
    }

    @NotNull
    @Override
    public VisibilityModifier normalized() {
        return Visibility.ProtectedVisibility.INSTANCE;
    }

    @NotNull
    @Override
    public String displayName() {
        return "protected/*protected static*/";
    }
}
