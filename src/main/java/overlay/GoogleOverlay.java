/*
 * Wraps one map GroundOverlay and forwards each call to it, so visibility reads and writes go
 * straight to the map object.
 */
package overlay;

import com.google.android.libraries.maps.model.GroundOverlay;

/** GroundOverlay2 over a map GroundOverlay. */
public class GoogleOverlay implements GroundOverlay2 {
    private final GroundOverlay overlay;

    public GoogleOverlay(GroundOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void setVisible(boolean visible) {
        overlay.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return overlay.isVisible();
    }

    @Override
    public void remove() {
        overlay.remove();
    }
}
