/*
 * Holds one shared TypeContext key for TypeHolderBase values; the anonymous subclass keeps the
 * type argument in its generic superclass, and every caller gets the same instance.
 */
package app.typeref;

import context.TypeContext;

import org.jetbrains.annotations.NotNull;

public final class TypeTokens {
	@NotNull
	private static final TypeContext.Key<TypeHolderBase> typeToken = new TypeContext.Key<TypeHolderBase>() {};

	@NotNull
	public static final TypeContext.Key<TypeHolderBase> getTypeToken() {
		return typeToken;
	}
}
