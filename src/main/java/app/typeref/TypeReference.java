/*
 * Abstract reference whose subclasses each say, through isValid, whether they hold.
 */
package app.typeref;

public abstract class TypeReference {
	public abstract boolean isValid();
}
