/*
 * Holds the ground overlay returned by MapView2.addGroundImage; the public field stays null until
 * setCircleOptions is called.
 */
package app.map2;

import overlay.GroundOverlay2;

public class CircleWrapper {
    public GroundOverlay2 circleOptions;

    public GroundOverlay2 getCircleOptions() {
        return circleOptions;
    }

    public void setCircleOptions(GroundOverlay2 circleOptions) {
        this.circleOptions = circleOptions;
    }
}
