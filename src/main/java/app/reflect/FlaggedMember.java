package app.reflect;

import structure.ModifierListOwner;

public interface FlaggedMember extends ModifierListOwner {
	/**
	 * Modifier flags packed into one int.
	 */
	int getFlags();
}
