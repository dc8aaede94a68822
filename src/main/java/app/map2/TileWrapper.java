package app.map2;

import map.overlay2.Polyline2;

/**
 * Holds the Polyline2 returned by MapView2.addPolyline; null until set.
 */
public class TileWrapper {
    public Polyline2 tileOptions;

    public Polyline2 getTileOptions() {
        return tileOptions;
    }

    public void setTileOptions(Polyline2 tileOptions) {
        this.tileOptions = tileOptions;
    }
}
