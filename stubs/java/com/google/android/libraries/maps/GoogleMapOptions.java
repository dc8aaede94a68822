// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: the options a
// MapView starts with (its first camera).
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.CameraPosition;

public final class GoogleMapOptions {

    CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
