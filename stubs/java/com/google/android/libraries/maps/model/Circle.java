// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: a circle on the
// map. Only GoogleMap.addCircle makes one; remove() takes it off that map.
package com.google.android.libraries.maps.model;

import java.util.function.Consumer;

public final class Circle {

    private final CircleOptions options;
    private final Consumer<Circle> onRemove;

    /** For GoogleMap.addCircle: onRemove takes the circle off the map that made it. */
    public Circle(CircleOptions options, Consumer<Circle> onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.accept(this);
    }

    @Override
    public String toString() {
        return "Circle{center=" + options.center + ", radius=" + options.radius + "}";
    }
}
