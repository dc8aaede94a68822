package listener;

import android.graphics.Bitmap;

/** Receives one snapshot of the map as it is shown. */
public interface CameraChangeListener {
    void onSnapshotReady(Bitmap bitmap);
}
