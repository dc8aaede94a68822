// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: a line on the
// map. Only GoogleMap.addPolyline makes one; remove() takes it off that map.
package com.google.android.libraries.maps.model;

import java.util.function.Consumer;

public final class Polyline {

    private final PolylineOptions options;
    private final Consumer<Polyline> onRemove;

    /** For GoogleMap.addPolyline: onRemove takes the line off the map that made it. */
    public Polyline(PolylineOptions options, Consumer<Polyline> onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.accept(this);
    }

    @Override
    public String toString() {
        return "Polyline{points=" + options.points + "}";
    }
}
