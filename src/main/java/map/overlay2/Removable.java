/*
 * Lets callers take a map overlay off the map with one remove call.
 */
package map.overlay2;

public interface Removable {
  void remove();
}
