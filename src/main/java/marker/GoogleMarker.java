/*
 * Wraps one map Marker and forwards every call to it. expand and collapse show and hide the
 * marker's info window, and isExpanded reports whether it is shown.
 */
package marker;

import com.google.android.libraries.maps.model.Marker;

/** Marker2 over a map Marker; the info window is the marker's own. */
public class GoogleMarker implements Marker2 {
    private final Marker marker;

    public GoogleMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public String getId() {
        return marker.getId();
    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public void expand() {
        marker.showInfoWindow();
    }

    @Override
    public void collapse() {
        marker.hideInfoWindow();
    }

    @Override
    public boolean isExpanded() {
        return marker.isInfoWindowShown();
    }
}
