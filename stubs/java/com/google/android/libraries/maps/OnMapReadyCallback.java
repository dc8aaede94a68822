// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: told when
// MapView.getMapAsync has the GoogleMap.
package com.google.android.libraries.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
