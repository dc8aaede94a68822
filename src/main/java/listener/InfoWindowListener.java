package listener;

import app.map2.PolygonWrapper;

/** Hears a tap on a marker other than the location and centre markers. */
public interface InfoWindowListener {
    /** @return true when the tap is handled */
    boolean onMarkerClick(PolygonWrapper marker);
}
