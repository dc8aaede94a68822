/*
 * Wraps a map Polyline so it can be removed through Removable; with a null polyline, remove does
 * nothing.
 */
package map.overlay2;

import com.google.android.libraries.maps.model.Polyline;

public class PolylineHandle implements Removable {

  private Polyline polyline;

  public PolylineHandle(Polyline polyline) {
    this.polyline = polyline;
  }

  @Override
  public void remove() {
    if (polyline != null) polyline.remove();
  }
}
