// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: the map of a
// MapView. It keeps the camera, the markers, circles, lines and ground overlays added, the map type,
// style, UI flags and listeners. Camera changes apply at once; the camera-idle listener hears of them
// on the main looper (once for changes made together). A tap on the MapView reaches the marker-click
// listener of a marker there, else the map-click listener with the point under it. Nothing is drawn:
// a snapshot is a plain bitmap of the view's size.
package com.google.android.libraries.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.CircleOptions;
import com.google.android.libraries.maps.model.GroundOverlay;
import com.google.android.libraries.maps.model.GroundOverlayOptions;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.MapStyleOptions;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.libraries.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    static final float MIN_ZOOM = 2;
    static final float MAX_ZOOM = 21;

    /** How near to a marker's position a tap reaches the marker. */
    private static final int TAP_RADIUS_DP = 24;

    /** The colour of a snapshot. */
    private static final int SNAPSHOT_COLOR = 0xFFE8E8E8;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /** @return true when the click is handled */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable cameraIdle = this::notifyCameraIdle;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private CameraPosition camera;
    private int nextMarkerId;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private OnMapClickListener mapClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(View view, CameraPosition camera) {
        this.view = view;
        this.camera = clamp(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = clamp(update.applyTo(camera));
        mainHandler.removeCallbacks(cameraIdle);
        mainHandler.post(cameraIdle);
    }

    /** Without animation: the same as moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** For the camera and the view's current size. */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** @return true: the style is kept as given */
    public boolean setMapStyle(MapStyleOptions style) {
        this.mapStyle = style;
        return true;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, markers::remove);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles::remove);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines::remove);
        polylines.add(polyline);
        return polyline;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, groundOverlays::remove);
        groundOverlays.add(overlay);
        return overlay;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The callback gets a bitmap of the view's size (at least 1x1) in one colour, on the main looper. */
    public void snapshot(SnapshotReadyCallback callback) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        mainHandler.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(SNAPSHOT_COLOR);
            callback.onSnapshotReady(bitmap);
        });
    }

    /**
     * A tap on the MapView at this view pixel: the visible marker nearest to it within
     * TAP_RADIUS_DP hears it first; the map click listener only when there is none or it
     * answers false.
     */
    void onTap(Point point) {
        Projection projection = getProjection();
        double radius = TAP_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        Marker tapped = null;
        for (Marker marker : markers) {
            Point at = projection.toScreenLocation(marker.getPosition());
            double distance = Math.hypot(at.x - point.x, at.y - point.y);
            if (marker.isVisible() && distance <= radius) {
                tapped = marker;
                radius = distance;
            }
        }
        if (tapped != null && markerClickListener != null && markerClickListener.onMarkerClick(tapped)) {
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }

    private void notifyCameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private static CameraPosition clamp(CameraPosition camera) {
        LatLng target = camera.target;
        double latitude = Math.max(-Projection.MAX_LATITUDE, Math.min(Projection.MAX_LATITUDE, target.latitude));
        if (latitude != target.latitude) {
            target = new LatLng(latitude, target.longitude);
        }
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, camera.zoom));
        float tilt = Math.max(0, Math.min(90, camera.tilt));
        float bearing = ((camera.bearing % 360) + 360) % 360;
        if (target == camera.target && zoom == camera.zoom && tilt == camera.tilt && bearing == camera.bearing) {
            return camera;
        }
        return new CameraPosition(target, zoom, tilt, bearing);
    }
}
