// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: a marker on
// the map. Only GoogleMap.addMarker makes one; remove() takes it off that map.
package com.google.android.libraries.maps.model;

import java.util.function.Consumer;

public final class Marker {

    private final String id;
    private final Consumer<Marker> onRemove;
    private LatLng position;
    private boolean visible;
    private final String title;
    private final String snippet;
    private boolean infoWindowShown;

    /** For GoogleMap.addMarker: onRemove takes the marker off the map that made it. */
    public Marker(String id, MarkerOptions options, Consumer<Marker> onRemove) {
        this.id = id;
        this.onRemove = onRemove;
        this.position = options.position;
        this.visible = options.visible;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        onRemove.accept(this);
    }

    @Override
    public String toString() {
        return "Marker{" + id + " at " + position + (visible ? "" : ", hidden") + "}";
    }
}
