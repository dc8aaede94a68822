/*
 * Marker interface adding no members; it is the return type of the read-only state view.
 */
package app.flow;

public interface SharedFlow<T> extends SharedCollectable<T> {
}
