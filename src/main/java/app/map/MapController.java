/*
 * Wraps an Android map widget behind one interface covering lifecycle hooks, camera moves (center,
 * zoom, bearing, animation), markers, ground overlays, polylines and circles, screen-to-coordinate
 * conversion and listener registration. Positions are passed as LatLng2 and regions as AppHelper,
 * and getMap exposes the widget as a plain View.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import listener.CameraChangeListener;
import listener.MapClickListener;
import listener.MapInteractionListener;
import listener.InfoWindowListener;
import listener.CameraListener;

import java.util.ArrayList;

import map.overlay.Removable;
import marker.Marker2;
import overlay.GroundOverlay2;
import geo.AppHelper;
import geo.LatLng2;

public interface MapController {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * Zoom is set as an int here and in setCenterZoom, while getZoom returns a
     * float. Casting a read value back can drop the fraction: 12.7 becomes 12.
     */
    void zoomTo(LatLng2 latLng2, int zoom);

    void clear();

    /**
     * Returns a View, so callers can place the map in a layout without knowing its concrete class.
     */
    View getMap();

    void setLocationIcon(int iconRes);

    AppHelper getVisibleRegion();

    LatLng2 getCenter();

    void rotateTo(LatLng2 target, float bearing);

    float getZoom();

    /**
     * Converts a screen pixel Point into a LatLng2 map coordinate.
     */
    LatLng2 fromScreenLocation2(Point point);

    Marker2 addMarker(LatLng2 latLng2, Bitmap image);

    void setOnMapClickListener(MapClickListener listener);

    void animateTo(LatLng2 latLng2);

    Marker2 addPhotoMarker(LatLng2 latLng2, ArrayList<Bitmap> bitmapList, String first_image_url, String last_image_url);

    /**
     * Bounds use AppHelper, the same type getVisibleRegion returns, so a visible region can be
     * passed straight in.
     */
    GroundOverlay2 addGroundOverlayAt(Bitmap bitmap, AppHelper bounds, float rotation, boolean tile);

    /**
     * Takes a layout resource id plus the id of a view inside that layout.
     */
    void setInfoWindowLayout(int layoutRes, int nameViewId);

    void setCenterZoom(LatLng2 latLng2, int zoom);

    void addImagesAt(ArrayList<Bitmap> bitmapList, int index, LatLng2 latLng2);

    void addBitmapAt(Bitmap bitmap, LatLng2 latLng2);

    /**
     * Returns map.overlay2.Removable, a different type from the imported map.overlay.Removable
     * that addCircle returns, so the two handles are not interchangeable.
     */
    map.overlay2.Removable addPolyline(LatLng2 start, LatLng2 end, boolean geo);

    /**
     * Radius is a long; strokeColor and fillColor are int color values.
     */
    Removable addCircle(LatLng2 c, long radius, int strokeColor, int fillColor);

    void setOnMarkerClickListener(MapInteractionListener l);

    void takeSnapshot(CameraChangeListener cameraChangeListener);

    void setCenter(LatLng2 latLng2);

    void setCenterMarkerVisible(boolean visible);

    boolean isRotateGesturesEnabled();

    void setRotateGesturesEnabled(boolean check);

    void setOnInfoWindowListener(InfoWindowListener l);

    void setOnCameraListener(CameraListener l);

    /**
     * Unlike zoomTo and setCenterZoom, takes a float, so a value read from getZoom passes through
     * without losing its fraction.
     */
    void animateZoomTo(float zoom);

    void setLocationVisible(boolean visible, LatLng2 latLng2);

    void setLocationMarkerVisible(boolean visible);

    boolean moveCenterMarker(LatLng2 latLng2);

    void setMapType(int type);

    void setStyleUrl(String url);

    void removeMarkersFrom(int markerIndex);
}
