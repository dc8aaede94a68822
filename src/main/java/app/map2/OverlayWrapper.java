/*
 * Holds the circle handle returned by MapView2.addCircle; the public field stays null until
 * setOverlayOptions is called.
 */
package app.map2;

import map.overlay.Removable;

public class OverlayWrapper {
    public Removable overlayOptions;

    public Removable getOverlayOptions() {
        return overlayOptions;
    }

    public void setOverlayOptions(Removable overlayOptions) {
        this.overlayOptions = overlayOptions;
    }
}
