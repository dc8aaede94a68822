// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: the part of
// the map a Projection shows.
package com.google.android.libraries.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
