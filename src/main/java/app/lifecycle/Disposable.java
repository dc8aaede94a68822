/*
 * An empty interface: it declares no methods, so implementing it costs nothing.
 */
package app.lifecycle;

public interface Disposable {
}
