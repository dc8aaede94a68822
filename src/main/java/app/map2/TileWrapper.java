package app.map2;

import map.overlay2.Removable;

/**
 * Holds the polyline returned by MapView2.addPolyline; null until set.
 */
public class TileWrapper {
    public Removable tileOptions;

    public Removable getTileOptions() {
        return tileOptions;
    }

    public void setTileOptions(Removable tileOptions) {
        this.tileOptions = tileOptions;
    }
}
