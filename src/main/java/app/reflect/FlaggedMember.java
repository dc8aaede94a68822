/*
 * Adds an int flags value to a Java modifier-list owner; implementations define the bits.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner;

public interface FlaggedMember extends JavaModifierListOwner {
	int getFlags();
}
