// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: how to build a
// GroundOverlay (GoogleMap.addGroundOverlay): an image stretched over a LatLngBounds.
package com.google.android.libraries.maps.model;

public final class GroundOverlayOptions {

    BitmapDescriptor image;
    LatLngBounds bounds;
    boolean visible = true;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
