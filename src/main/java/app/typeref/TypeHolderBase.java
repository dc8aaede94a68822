/*
 * Base type reference that every subclass inherits as valid unless it overrides isValid.
 */
package app.typeref;

public abstract class TypeHolderBase extends TypeReference {

	@Override
	public boolean isValid() {
		return true;
	}
}
