/*
 * An empty interface, separate from the maps library's Projection used for coordinates.
 */
package app.descriptors;

public interface Projection {
}
