/*
 * Holds the Marker2 returned by MapView2.addMarkerWithIcon or addMarkerGroup; the public field
 * stays null until set.
 */
package app.map2;

import marker.Marker2;

public class PolygonWrapper {
    public Marker2 polygonOptions;

    public Marker2 getPolygonOptions() {
        return polygonOptions;
    }

    public void setPolygonOptions(Marker2 polygonOptions) {
        this.polygonOptions = polygonOptions;
    }
}
