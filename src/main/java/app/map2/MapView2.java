/*
 * A map facade that forwards map drawing, camera control, listeners and lifecycle calls to one
 * MapController delegate. Only type 2 creates a delegate, a GoogleMapService. Methods that add map
 * objects wrap the delegate's returned handle in a small holder: OverlayWrapper for circles,
 * CircleWrapper for ground images, PolygonWrapper for markers and TileWrapper for polylines. The
 * host should call onCreate, onResume, onPause and destroy in step with its own lifecycle, and
 * attachTo to place the map view in a layout.
 */
package app.map2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import listener.CameraChangeListener;
import listener.CameraListener;
import listener.InfoWindowListener;
import listener.MapClickListener;
import listener.MapInteractionListener;
import listener.MapLoadedListener;

import app.map.MapController;

import map.google.GoogleMapService;

import geo.AppHelper;
import geo.LatLng2;

import java.util.ArrayList;

public class MapView2 {
    public Context context;
    private ViewGroup container;
    /**
     * Set only in the constructor and only for type 2; with any other type it stays null, and
     * attachTo is the only method that checks for that.
     */
    private MapController delegate;
    /** Set by the map screen's locate button; kept for it, the map itself does not read them. */
    private boolean tracking;
    private boolean locating;

    public MapView2(int type, Context context0, MapLoadedListener listener) {
        this.context = context0;
        if (type == 2) {
            this.delegate = new GoogleMapService(context0, listener);
        }
    }

    public void addBitmap(Bitmap bitmap, LatLng2 p) {
        this.delegate.addBitmapAt(bitmap, p);
    }

    public boolean moveCenterMarker(LatLng2 p) {
        return this.delegate.moveCenterMarker(p);
    }

    public void setCenterMarkerVisible(boolean z) {
        this.delegate.setCenterMarkerVisible(z);
    }

    public void setLocationVisible(boolean z, LatLng2 p) {
        this.delegate.setLocationVisible(z, p);
    }

    public void setLocationMarkerVisible(boolean z) {
        this.delegate.setLocationMarkerVisible(z);
    }

    public void setLocationIcon(int iconRes) {
        this.delegate.setLocationIcon(iconRes);
    }

    public void setStyle(String style) {
        this.delegate.setStyleUrl(style);
    }

    public void setMapType(int value) {
        this.delegate.setMapType(value);
    }

    public void setOnCameraMoveListener(CameraListener listener) {
        this.delegate.setOnCameraListener(listener);
    }

    public void setOnMarkerClickListener(MapClickListener listener) {
        // Passes a MapClickListener to the delegate's setOnMapClickListener.
        this.delegate.setOnMapClickListener(listener);
    }

    public void setOnInfoWindowListener(MapInteractionListener listener) {
        // Passes a MapInteractionListener to the delegate's setOnMarkerClickListener.
        this.delegate.setOnMarkerClickListener(listener);
    }

    public void setOnLongClickListener(InfoWindowListener listener) {
        // Passes an InfoWindowListener to the delegate's setOnInfoWindowListener.
        this.delegate.setOnInfoWindowListener(listener);
    }

    public void setRotateGesturesEnabled(Boolean enabled) {
        this.delegate.setRotateGesturesEnabled(enabled);
    }

    public void setInfoWindowLayout(int layoutRes, int nameViewId) {
        this.delegate.setInfoWindowLayout(layoutRes, nameViewId);
    }

    public void animateZoomTo(int level) {
        this.delegate.animateZoomTo(level);
    }

    public void animateCamera(LatLng2 latLng, int bitmap) {
        // The int named bitmap is passed on as setCenterZoom's second argument.
        this.delegate.setCenterZoom(latLng, bitmap);
    }

    public void zoomTo(LatLng2 latLng, int zoom) {
        this.delegate.zoomTo(latLng, zoom);
    }

    public void setCenter(LatLng2 point) {
        this.delegate.setCenter(point);
    }

    public LatLng2 fromScreenLocation(Point point) {
        // Converts a screen pixel position to map coordinates through the delegate's
        // fromScreenLocation2.
        return this.delegate.fromScreenLocation2(point);
    }

    public OverlayWrapper addCircle(LatLng2 center, long radius, int fillColor, int strokeColor) {
        OverlayWrapper wrapper = new OverlayWrapper();
        // The circle comes back inside an OverlayWrapper holding the delegate's Removable handle.
        wrapper.setOverlayOptions(this.delegate.addCircle(center, radius, fillColor, strokeColor));
        return wrapper;
    }

    public CircleWrapper addGroundImage(Bitmap bitmap, AppHelper bounds, float transparency, boolean clickable) {
        CircleWrapper wrapper = new CircleWrapper();
        // The delegate's ground overlay is stored in a CircleWrapper.
        wrapper.setCircleOptions(this.delegate.addGroundOverlayAt(bitmap, bounds, transparency, clickable));
        return wrapper;
    }

    public PolygonWrapper addMarkerWithIcon(LatLng2 position, Bitmap bitmap) {
        PolygonWrapper wrapper = new PolygonWrapper();
        // The delegate's Marker2 is stored in a PolygonWrapper.
        wrapper.setPolygonOptions(this.delegate.addMarker(position, bitmap));
        return wrapper;
    }

    public TileWrapper addPolyline(LatLng2 latLng1, LatLng2 latLng2, boolean isNavi) {
        TileWrapper wrapper = new TileWrapper();
        // The delegate's polyline handle is stored in a TileWrapper.
        wrapper.setTileOptions(this.delegate.addPolyline(latLng1, latLng2, isNavi));
        return wrapper;
    }

    public PolygonWrapper addMarkerGroup(LatLng2 latLng, ArrayList<Bitmap> bitmapList, String name, String vdist) {
        PolygonWrapper wrapper = new PolygonWrapper();
        // Forwards to the delegate's addPhotoMarker with the bitmaps, name and vdist unchanged.
        wrapper.setPolygonOptions(this.delegate.addPhotoMarker(latLng, bitmapList, name, vdist));
        return wrapper;
    }

    public Bitmap loadBitmapResource(int resId) {
        // Decodes from this object's context resources; BitmapFactory returns null if the resource
        // cannot be decoded.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public LatLng2 getCameraPosition() {
        return this.delegate.getCenter();
    }

    public void takeSnapshot(CameraChangeListener listener) {
        this.delegate.takeSnapshot(listener);
    }

    public View getMapView() {
        return this.delegate.getMap();
    }

    public AppHelper getVisibleRegion() {
        return this.delegate.getVisibleRegion();
    }

    public int getZoomLevel() {
        // The delegate's zoom is truncated toward zero, so 15.8 becomes 15.
        return (int) this.delegate.getZoom();
    }

    public void moveCamera(LatLng2 latLng, int zoom) {
        // Calls the delegate's rotateTo with the same position and zoom.
        this.delegate.rotateTo(latLng, zoom);
    }

    public boolean isRotateGesturesEnabled() {
        return this.delegate.isRotateGesturesEnabled();
    }

    public void removeOverlayItem(LatLng2 latLng) {
        // Forwards the position to the delegate's animateTo.
        this.delegate.animateTo(latLng);
    }

    public void onCreate(Bundle savedInstanceState) {
        this.delegate.onCreate(savedInstanceState);
    }

    public void destroy() {
        // Exceptions from destroy, onPause and onResume are swallowed, while onCreate lets them
        // propagate.
        try {
            this.delegate.onDestroy();
        } catch (Exception e) {
        }
    }

    public void onPause() {
        try {
            this.delegate.onPause();
        } catch (Exception e) {
        }
    }

    public void onResume() {
        try {
            this.delegate.onResume();
        } catch (Exception e) {
        }
    }

    public void clear() {
        this.delegate.clear();
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void setLocating(boolean locating) {
        this.locating = locating;
    }

    public void removeMarkersFrom(int index) {
        // Forwards the start index to the delegate's removeMarkersFrom.
        this.delegate.removeMarkersFrom(index);
    }

    public void attachTo(ViewGroup parent) {
        this.container = parent;
        // The parent is stored either way, but the map view is added only when both the parent and
        // the delegate exist.
        if (parent != null && this.delegate != null) {
            parent.addView(this.delegate.getMap());
        }
    }

    public void animateBitmaps(ArrayList<Bitmap> bitmapArray, int delay, LatLng2 position) {
        // Forwards the bitmap list, delay and position to the delegate's addImagesAt.
        this.delegate.addImagesAt(bitmapArray, delay, position);
    }
}
