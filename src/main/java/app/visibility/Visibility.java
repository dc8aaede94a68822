/*
 * Groups the standard visibilities as nested singletons; the protected one counts as public API,
 * normalizes to itself and gives "protected" as its display name.
 */
package app.visibility;

import org.jetbrains.annotations.NotNull;

/**
 * The standard visibilities.
 */
public final class Visibility {
    private Visibility() {
    }

    public static final class ProtectedVisibility extends VisibilityModifier {
        @NotNull
        public static final ProtectedVisibility INSTANCE = new ProtectedVisibility();

        /**
         * Private, so INSTANCE is the only instance and callers can compare by identity.
         */
        private ProtectedVisibility() {
            super("protected", true);
        }

        @NotNull
        @Override
        public VisibilityModifier normalized() {
            return this;
        }

        @NotNull
        @Override
        public String displayName() {
            return "protected";
        }
    }
}
