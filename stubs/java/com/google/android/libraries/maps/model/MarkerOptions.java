// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: how to build a
// Marker (GoogleMap.addMarker).
package com.google.android.libraries.maps.model;

/**
 * The stub Marker copies only position, visibility, title and snippet; icon, draggable, anchor and
 * rotation are kept but unused, unlike the SDK, which draws with them.
 */
public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    String title;
    String snippet;
    boolean visible = true;
    boolean draggable;
    float anchorU = 0.5f;
    float anchorV = 1f;
    float rotation;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }
}
