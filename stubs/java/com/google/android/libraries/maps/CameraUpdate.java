// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: a change of
// camera, made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {

    private final UnaryOperator<CameraPosition> change;

    CameraUpdate(UnaryOperator<CameraPosition> change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return change.apply(camera);
    }
}
