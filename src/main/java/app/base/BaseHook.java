/*
 * An empty interface: it declares no methods, so implementing it costs nothing.
 */
package app.base;

public interface BaseHook {
}
