package context;

public interface TypeContext {
	/**
	 * Identifies an entry of type T; each key is its own instance.
	 */
	interface Key<T> {
	}
}
