package listener;

import geo.CameraState;

/** Hears where the map camera came to rest. */
public interface CameraListener {
    void onCameraChange(CameraState position);
}
