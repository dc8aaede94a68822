/*
 * Abstract MapController base that holds the Android context and the registered listeners in
 * public fields for subclasses to read; it implements only listener setters and leaves every map
 * operation to subclasses.
 */
package app.map;

import android.content.Context;

import listener.CameraListener;
import listener.InfoListener;
import listener.InfoWindowListener;
import listener.MapClickListener;
import listener.MapInteractionListener;
import listener.MapLoadedListener;

public abstract class BaseMapController implements MapController {
    public Context context;
    public MapClickListener clickListener;
    public MapLoadedListener mapLoadedListener;
    /**
     * Holds the InfoWindowListener from setOnInfoWindowListener, whatever the field name suggests.
     */
    public InfoWindowListener dragListener;
    public CameraListener cameraListener;
    /**
     * No setter here assigns infoListener or mapLoadedListener, so they stay null unless assigned
     * directly.
     */
    public InfoListener infoListener;


    public BaseMapController(Context context) {
        this.context = context;
    }

    /**
     * Each setter replaces the previously stored listener; passing null clears it.
     */
    @Override
    public void setOnMapClickListener(MapClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setOnInfoWindowListener(InfoWindowListener listener) {
        this.dragListener = listener;
    }

    @Override
    public void setOnCameraListener(CameraListener listener) {
        this.cameraListener = listener;
    }

    @Override
    public void setOnMarkerClickListener(MapInteractionListener l) {

    }

}
