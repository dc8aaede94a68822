package listener;

import geo.LatLng2;

/** Hears a tap on the map, with the point tapped. */
public interface MapClickListener {
    void onMapClick(LatLng2 latLng);
}
