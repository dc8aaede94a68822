/*
 * Wraps a Google Maps MapView behind the app's BaseMapController so callers work with LatLng2,
 * Marker2 and overlay wrappers instead of the Maps SDK types. The constructor builds the MapView
 * and requests the GoogleMap asynchronously; the ready callback stores the map, applies the raw
 * style, seeds the camera-target pair and installs the click, camera-idle, marker and info-window
 * listeners, then signals the MapLoadedListener. Most public methods dereference the stored map
 * directly, so they expect to run after that signal; getVisibleRegion, animateZoomTo and
 * addBitmapAt return early instead. The markers list holds the indexed markers managed by
 * addImagesAt, removeMarkersFrom and clear. The camera-target pair is written by rotateTo and by
 * each camera-idle event, and read when the next idle event decides the userGesture flag.
 */
package map.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import listener.CameraChangeListener;
import listener.MapLoadedListener;

import com.alnenor.activity.R;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.GoogleMapOptions;
import com.google.android.libraries.maps.MapView;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.google.android.libraries.maps.model.BitmapDescriptor;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.CircleOptions;
import com.google.android.libraries.maps.model.GroundOverlay;
import com.google.android.libraries.maps.model.GroundOverlayOptions;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;
import com.google.android.libraries.maps.model.MapStyleOptions;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import app.map.BaseMapController;
import map.overlay.CircleOverlay;
import constants.MapConstants;
import infowindow.InfoWindowAdapter;
import marker.GoogleMarker;
import marker.Marker2;
import geo.AppHelper;
import geo.CameraState;
import geo.LatLng2;
import overlay.GoogleOverlay;
import overlay.GroundOverlay2;
import map.overlay2.PolylineHandle;
import map.overlay2.Removable;
import app.coord.CoordinateConverter;
import app.map2.PolygonWrapper;

public class GoogleMapService extends BaseMapController {

    private String TAG = "GoogleMapServiceImpl";
    /**
     * Zoom recorded when the map becomes ready and again after every camera-idle event.
     */
    private float lastZoom;


    /*----------------------------对象信息-------------------------------*/
    private GoogleMap map;
    /**
     * Slot 0 holds a position in the caller's coordinate space (after
     * CoordinateConverter.fromCameraTarget or as passed to rotateTo); slot 1 holds the matching
     * raw camera target. Both stay null until the map is ready or rotateTo runs.
     */
    private LatLng[] cameraTargets = new LatLng[2];
    private MapView mapView;

    /**
     * Created only through setLocationIcon; until then map clicks are dropped and the location
     * setters return without effect.
     */
    public Marker locationMarker;
    /**
     * Assigned by each addBitmapAt call that has a position; marker clicks on it are not forwarded
     * to dragListener.
     */
    public Marker centerMarker;

    private boolean mapReady;
    /**
     * Used both as the initial camera zoom in initMap and as the level at which rotateTo schedules
     * its second, delayed camera move.
     */
    public static int defaultZoom = 5;

    /**
     * Ordered markers created by addImagesAt; a marker's position in this list is the markerIndex
     * callers use to reuse or remove it.
     */
    private List<com.google.android.libraries.maps.model.Marker> markers = new ArrayList<>();


    public GoogleMapService(final Context context, MapLoadedListener mapLoadedListener) {
        super(context);
        new ArrayList<>();
        this.mapLoadedListener = mapLoadedListener;

        initMap();
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        try {
            // The view starts at 0,0 with defaultZoom, so the first camera target read in
            // onMapReady is that point unless rotateTo already moved the camera.
            mapView = new MapView(context, new GoogleMapOptions().camera(new CameraPosition(
                       new LatLng(0, 0), defaultZoom, 0, 0)));
            // onCreate and onResume are forwarded immediately because the view is built here
            // rather than inside an activity lifecycle; later pause, resume and destroy come
            // through the overrides below.
            mapView.onCreate(null);
            mapView.onResume();

            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    MapStyleOptions mapStyleOptions =
                            MapStyleOptions.loadRawResourceStyle(getMap().getContext(), R.raw.map_style);
                    map.setMapStyle(mapStyleOptions);

                    // Keeps targets that rotateTo may have stored before the map finished loading.
                    if (cameraTargets[0] == null) {
                        cameraTargets[0] = map.getCameraPosition().target;
                        cameraTargets[1] = map.getCameraPosition().target;
                    }
                    lastZoom = map.getCameraPosition().zoom;
                    mapReady = true;
                    // Listeners are installed only once map is non-null, and the loaded callback
                    // fires after them so callers can rely on click and camera events being wired.
                    setupListeners();
                    if (mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            });
        } catch (Exception e) {
            // Construction failures are only logged; map stays null and the loaded listener is
            // never called.
            Log.e(TAG, "initMap: " + e.getMessage());
        }
    }


    /**
     * 设置地图的监听
     */
    private void setupListeners() {
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng mapClickPoint) {
                // Without a location marker the tap is neither shown nor forwarded to
                // clickListener.
                if (locationMarker == null) {
                    Log.e(TAG, "需要初始化locationMarker");
                    return;
                }
                locationMarker.setPosition(mapClickPoint);
                locationMarker.setVisible(true);
                if (clickListener != null) {
                    clickListener.onMapClick(new LatLng2(mapClickPoint.latitude, mapClickPoint.longitude));
                }
            }
        });

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                CameraPosition cameraPosition = map.getCameraPosition();
                float zoom = cameraPosition.zoom;
                // The raw camera target is converted back into the caller's coordinate space
                // before being reported.
                LatLng selfPoint = CoordinateConverter.fromCameraTarget(
                        context, map.getProjection(), cameraPosition.target);

                if (cameraListener != null) {
                    CameraState cameraState = new CameraState();
                    cameraState.target = new LatLng2(selfPoint.latitude, selfPoint.longitude);
                    cameraState.zoom = cameraPosition.zoom;
                    // Evaluated before cameraTargets is overwritten below, so it checks whether
                    // the targets stored by the previous idle event or rotateTo are both still
                    // inside the now-visible bounds.
                    cameraState.userGesture = isLastPositionVisible();
                    cameraListener.onCameraChange(cameraState);
                }
                // Stores the new converted and raw centers so the next idle event compares against
                // this camera position.
                cameraTargets[0] = selfPoint;
                cameraTargets[1] = cameraPosition.target;
                lastZoom = zoom;
            }
        });

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                if (dragListener != null) {
                    // The location and center markers are excluded, so only other markers reach
                    // dragListener, wrapped as a GoogleMarker inside a PolygonWrapper.
                    if (!marker.equals(locationMarker) && !marker.equals(centerMarker)) {
                        PolygonWrapper polygonWrapper = new PolygonWrapper();
                        polygonWrapper.setPolygonOptions(new GoogleMarker(marker));
                        dragListener.onMarkerClick(polygonWrapper);
                    }
                }

                // Returning true consumes the click, so the Maps SDK does not run its default
                // behaviour of centering the camera on the marker and opening its info window.
                return true;
            }
        });

        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The window is closed before infoListener is told, so the listener never sees it
                // still open.
                marker.hideInfoWindow();
                if (infoListener != null) {
                  infoListener.onInfoWindowClick();
                }
            }
        });


        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                marker.hideInfoWindow();
                if (infoListener != null) {
                  infoListener.onInfoWindowClick();
                }
            }
        });
    }

    /**
     * 最后的一个坐标是否可见
     */
    private boolean isLastPositionVisible() {
        // True only when both the converted and the raw stored target lie within the current
        // visible bounds; a null target is not checked here and relies on onMapReady having seeded
        // both slots.
        return map.getProjection().getVisibleRegion().latLngBounds.contains(cameraTargets[0]) &&
                map.getProjection().getVisibleRegion().latLngBounds.contains(cameraTargets[1]);
    }


    private void addLocationMarker(int i) {
        // The marker is placed at the stored converted target and starts hidden; a map click or
        // setLocationVisible later moves and shows it. A second call adds a new marker and
        // replaces the reference without removing the old one.
        if (cameraTargets[0] != null) {
            locationMarker = map.addMarker(
                    new MarkerOptions()
                            .draggable(false)
                            .position(cameraTargets[0])
                            .visible(false)
                            .icon(BitmapDescriptorFactory.fromResource(i)));
        }

    }


    /**
     *  将位图转换为位图描述符的ArrayList
     */
    private ArrayList<BitmapDescriptor> toMarkerIcons(ArrayList<Bitmap> bitmaps) {
        ArrayList<BitmapDescriptor> markerIcons = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            markerIcons.add(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        return markerIcons;
    }


    // 转化一个经纬度
    @Override
    public LatLng2 fromScreenLocation2(Point point) {
        try {
            // Any failure, including a map that is not ready yet, yields null instead of throwing.
            return new LatLng2(map.getProjection().fromScreenLocation(point).latitude,
                    map.getProjection().fromScreenLocation(point).longitude);
        }catch (Exception e){
            return null;
        }
    }

    // 设置该坐标位置的可见性
    @Override
    public void setLocationVisible(boolean visible, LatLng2 position) {
        if (locationMarker == null) {
            return ;
        }
        // position must be non-null; the marker is moved even when visible is false.
        locationMarker.setPosition(new LatLng(position.getLatitude (), position.getLongitude()));
        locationMarker.setVisible(visible);
    }

    @Override
    public void takeSnapshot(final CameraChangeListener listener) {
        map.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                // Invoked by the SDK once the bitmap is captured, not before takeSnapshot returns.
                listener.onSnapshotReady(bitmap);
            }
        });
    }



    @Override
    public void addImagesAt(ArrayList<Bitmap> bitmaps, int markerIndex, LatLng2 position) {
        Marker marker;
        // A new marker is created when markerIndex is past the last slot, and it is appended at
        // the end rather than at markerIndex: with 2 markers, index 2 or index 5 both add a third
        // marker at list position 2, while index 1 reuses markers[1] and only moves it.
        if (markers.size() - 1 < markerIndex) {
            try {
                //设置默认的Options
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(position.getLatitude(), position.getLongitude())).anchor(0.5f, 0.5f).
                        draggable(false).
                        visible(true).
                        icon(toMarkerIcons(bitmaps).get(0));
                marker = map.addMarker(markerOptions);
                if (marker != null) {
                    markers.add(marker);
                }
            } catch (Throwable throwable) {
                return;
            }
        } else {
            marker = markers.get(markerIndex);
        }
        marker.setPosition(new LatLng(position.getLatitude(), position.getLongitude()));
    }



    @Override
    public void setInfoWindowLayout(int layoutRes, int nameViewId) {
        map.setInfoWindowAdapter(new InfoWindowAdapter(context, layoutRes, nameViewId));
    }


    @Override
    public void setCenterZoom(LatLng2 latLng2, int zoom) {
        try {
            // Zoom is applied as the given integer level; failures such as a map that is not ready
            // are silently ignored.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng2.getLatitude(), latLng2.getLongitude()), zoom));
        }catch (Exception ignored){
        }
    }



    @Override
    public void removeMarkersFrom(int markerIndex) {
        //清除该序号及之后的标记
        while (markerIndex < markers.size()) {
            markers.get(markerIndex).remove();
            markers.remove(markerIndex);
        }
    }


    @Override
    public void setCenter(LatLng2 latLng2) {
        try {
            // Keeps the current zoom but resets bearing and tilt to 0 while animating to the new
            // center.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(latLng2.getLatitude(), latLng2.getLongitude()), map.getCameraPosition().zoom, 0, 0)));
        }catch (Exception ignored){
        }
    }



    @Override
    public void animateTo(LatLng2 latLng2) {
        try {

            // Moves instantly rather than animating, keeping the current zoom, bearing and tilt.
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latLng2.getLatitude(), latLng2.getLongitude())));
        }catch (Exception ignored){
        }
    }

    @Override
    public Marker2 addMarker(LatLng2 latLng2, Bitmap bitmap) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latLng2.getLatitude(), latLng2.getLongitude()));
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // A 0.5 by 0.5 anchor centers the icon image on the position instead of using its
        // bottom-center tip.
        markerOption.anchor(0.5f, 0.5f);
        return new GoogleMarker(map.addMarker(markerOption));
    }

    // 获取Map显示
    @Override
    public View getMap() {
        return mapView;
    }


    /**
     * 获取可视区域的西南角和东北角坐标
     */
    @Override
    public AppHelper getVisibleRegion() {
        if (map == null) {
            return null;
        }
        // The bounds are returned as southwest then northeast corner in an AppHelper.
        LatLngBounds latlngBounds = map.getProjection().getVisibleRegion().latLngBounds;
        LatLng2 northeast = new LatLng2(latlngBounds.northeast.latitude, latlngBounds.northeast.longitude);
        LatLng2 southwest = new LatLng2(latlngBounds.southwest.latitude, latlngBounds.southwest.longitude);
        return new AppHelper(southwest, northeast);
    }


    // 获取中心点
    @Override
    public LatLng2 getCenter() {
        try {
            // Reports the center in the caller's coordinate space, the same conversion used by the
            // camera-idle listener; failures return null.
            LatLng latLng =  CoordinateConverter.fromCameraTarget(context,
                    map.getProjection(), map.getCameraPosition().target);
            return new LatLng2(latLng.latitude, latLng.longitude);
        }catch (Exception e){
            return null;
        }
    }



    // 添加圆
    @Override
    public CircleOverlay addCircle(LatLng2 latLng, long radius, int fillColor, int strokeColor) {
        CircleOptions circleOptions = new CircleOptions()
                .center(new LatLng(latLng.getLatitude(), latLng.getLongitude()))
                .radius(radius)
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(1);
        Circle circle = map.addCircle(circleOptions);
        return new CircleOverlay(circle);
    }

    /**
     * 判断是否启用旋转手势
     */
    @Override
    public boolean isRotateGesturesEnabled() {
        return map.getUiSettings().isRotateGesturesEnabled();
    }

    /**
     * 将中心标记移到该坐标并显示
     */
    @Override
    public boolean moveCenterMarker(LatLng2 latLng2) {
        // Returns false and changes nothing when either the position or the center marker is
        // missing.
        if (latLng2 != null && centerMarker != null) {
            centerMarker.setPosition(new LatLng(latLng2.getLatitude(), latLng2.getLongitude()));
            centerMarker.setVisible(true);
            return true;
        }
        return false;
    }


    // 地图大小缩放
    @Override
    public void zoomTo(LatLng2 latLng2, int mapLevel) {
        float level = mapLevel;
        // Starts a zoom around the current target, then immediately issues a second animation to
        // the requested point at the same level.
        animateZoomTo(level);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng2.getLatitude(), latLng2.getLongitude()), level));
    }

    // 添加两个地址之间的轨迹线
    @Override
    public Removable addPolyline(LatLng2 start, LatLng2 end, boolean isNight) {

        LatLng startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        LatLng endPoin = new LatLng(end.getLatitude(), end.getLongitude());

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(4.32f);
        polylineOptions.color(Color.argb(255, 52, 130, 221));
        // Geodesic drawing makes the two-point line follow the great-circle path between the ends,
        // drawn 4.32 pixels wide in opaque blue.
        polylineOptions.geodesic(true);
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        points.add(endPoin);
        polylineOptions.addAll(points);
        return new PolylineHandle(map.addPolyline(polylineOptions));


    }



    @Override
    public void setLocationMarkerVisible(boolean visible) {
        if (locationMarker != null) {
            locationMarker.setVisible(visible);
        }
    }

    /**
     * 清除地图上的覆盖物
     */
    @Override
    public void clear() {
        //清除之前的标记
        for (int i = markers.size() - 1; i >= 0; i--) {
            markers.get(i).remove();
            markers.remove(i);
        }
    }

    @Override
    public void onCreate(Bundle saveInstance) {
    }

    @Override
    public void onDestroy() {
        try {
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onResume: Exception" + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        try {
            if (mapView != null) {
                mapView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onPause: Exception" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        try {
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onResume: Exception" + e.getMessage());
        }
    }

    @Override
    public void setStyleUrl(String url) {

    }

    @Override
    public void rotateTo(final LatLng2 latLng2, float mapLevel) {

        final LatLng latLng = new LatLng(latLng2.getLatitude(), latLng2.getLongitude());

        // The requested point is kept as the converted slot, while the camera itself is moved to
        // its camera-space equivalent computed from the current projection.
        cameraTargets[0] = latLng;

        LatLng newLatLng = CoordinateConverter.toCameraTarget(context,
                map.getProjection(), latLng);

        cameraTargets[1] = newLatLng;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, mapLevel));

        //默认缩放级别时，延迟后按新的投影再移动一次
        if (mapLevel == defaultZoom) {
            // At the default zoom the conversion is repeated after 80 ms on the main thread,
            // because toCameraTarget reads the projection, which changes after the first move; the
            // recomputed target replaces slot 1 and the camera is moved again.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(80);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Projection reads and camera moves are posted back to the main looper rather
                    // than run on the sleeping worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            LatLng newLatLng = CoordinateConverter.toCameraTarget(context,
                                    map.getProjection(), latLng);
                            cameraTargets[1] = newLatLng;
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, mapLevel));
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public GroundOverlay2 addGroundOverlayAt(Bitmap bitmap, AppHelper appHelper, float f, boolean isNight) {


        try {

            LatLng southwest = new LatLng(appHelper.southwest.getLatitude(), appHelper.southwest.getLongitude());
            LatLng northeast = new LatLng(appHelper.northeast.getLatitude(), appHelper.northeast.getLongitude());
            // LatLngBounds rejects a southwest latitude above the northeast latitude by throwing,
            // which lands in the catch below and returns null.
            final LatLngBounds bounds = new LatLngBounds(southwest, northeast);


            GroundOverlayOptions overlayOptions = new GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .positionFromBounds(bounds)
                    .visible(isNight);
            GroundOverlay overlay = map.addGroundOverlay(overlayOptions);
            // Transparency follows the SDK range where 0 is opaque and 1 is fully transparent.
            overlay.setTransparency(f);
            return new GoogleOverlay(overlay);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public float getZoom() {
        return map.getCameraPosition().zoom;
    }

    @Override
    public void setMapType(int mapType) {
        map.setMapType(mapType);
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (enabled) {
            map.getUiSettings().setRotateGesturesEnabled(true);
            map.getUiSettings().setTiltGesturesEnabled(true);
        } else {
            // Disabling also turns off tilt gestures, and the camera is snapped back to bearing 0
            // and tilt 0 at the same target and zoom.
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setTiltGesturesEnabled(false);
            //还原地图方向
            CameraPosition cameraPosition = map.getCameraPosition();
            map.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(
                                    cameraPosition.target, map.getCameraPosition().zoom, 0, 0)));
        }

    }

    @Override
    public void animateZoomTo(float preference) {
        if (map == null) {
            return;
        }
        // Zooms around the current camera target without moving the center.
        map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, preference));
    }

    @Override
    public void setCenterMarkerVisible(boolean visible) {
        if (centerMarker != null) {
            centerMarker.setVisible(visible);
        }
    }

    @Override
    public void setLocationIcon(int iconRes) {
        // Each call adds a new location marker and replaces the reference; the icon is a drawable
        // resource id.
        addLocationMarker(iconRes);
    }

    // 添加一个位图
    @Override
    public void addBitmapAt(Bitmap bitmap, LatLng2 latLng) {
        if (map == null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .draggable(false)
                .anchor(0.5f, 0.5f);
        // A null position returns without adding a marker or zooming.
        if (latLng != null) {
            options.position(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
            // The new marker becomes centerMarker, and the camera jumps to
            // MapConstants.LOCATION_ZOOM while keeping its current center.
            centerMarker = map.addMarker(options);
            map.moveCamera(CameraUpdateFactory.zoomTo(MapConstants.LOCATION_ZOOM));
        } else {
            return ;
        }
        if (map != null && map.getUiSettings() != null) {
            map.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    @Override
    public Marker2 addPhotoMarker(LatLng2 latLng, final ArrayList<Bitmap> listBitmap, String title, String description) {
        // This local list shadows the markers field, so photo markers are not tracked for
        // removeMarkersFrom or clear.
        ArrayList<BitmapDescriptor> markers = new ArrayList<>();
        for (Bitmap bitmap : listBitmap) {
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
            markers.add(markerIcon);
        }
        // Only the first bitmap is used as the icon, so an empty list throws
        // IndexOutOfBoundsException; the icon is drawn rotated 30 degrees and centered on the
        // position.
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(latLng.getLatitude(), latLng.getLongitude()))
                .draggable(false)
                .rotation(30f)
                .anchor(0.5f, 0.5f)
                .snippet(description)
                .icon(markers.get(0))
                .title(title);

        com.google.android.libraries.maps.model.Marker marker = map.addMarker(markerOption);
        return new GoogleMarker(marker);
    }
}
