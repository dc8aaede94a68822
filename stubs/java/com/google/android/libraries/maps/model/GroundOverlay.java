// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: an image laid
// over a LatLngBounds. Only GoogleMap.addGroundOverlay makes one; remove() takes it off that map.
package com.google.android.libraries.maps.model;

import java.util.function.Consumer;

public final class GroundOverlay {

    private final Consumer<GroundOverlay> onRemove;
    private final LatLngBounds bounds;
    private BitmapDescriptor image;
    private boolean visible;
    private float transparency;

    /** For GoogleMap.addGroundOverlay: onRemove takes the overlay off the map that made it. */
    public GroundOverlay(GroundOverlayOptions options, Consumer<GroundOverlay> onRemove) {
        this.onRemove = onRemove;
        this.bounds = options.bounds;
        this.image = options.image;
        this.visible = options.visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void remove() {
        onRemove.accept(this);
    }

    @Override
    public String toString() {
        return "GroundOverlay{bounds=" + bounds + (visible ? "" : ", hidden") + "}";
    }
}
