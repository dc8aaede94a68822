/*
 * Wraps a map Circle so callers can remove it through Removable; remove delegates to
 * Circle.remove.
 */
package map.overlay;

import com.google.android.libraries.maps.model.Circle;

public class CircleOverlay implements Removable {

    Circle circle;

    public CircleOverlay(Circle circle) {
        this.circle = circle;
    }


    @Override
    public void remove() {
        circle.remove();
    }
}
