// Stand-in for the v3 beta Maps SDK (not served by any registry), a plain in-memory map: the view that
// shows a GoogleMap, a plain FrameLayout. getMapAsync posts onMapReady to the main looper; the lifecycle
// calls do nothing. A tap (touch up, or performClick at the last touch point or else the centre) reaches
// the map (GoogleMap.onTap): a marker there, or the map's OnMapClickListener with the LatLng under it.
package com.google.android.libraries.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;

public class MapView extends FrameLayout {

    private final GoogleMap map;
    private Point lastTouch;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        CameraPosition camera = options != null ? options.camera : null;
        map = new GoogleMap(this, camera != null ? camera : new CameraPosition(new LatLng(0, 0), GoogleMap.MIN_ZOOM, 0, 0));
        setClickable(true);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            lastTouch = new Point(Math.round(event.getX()), Math.round(event.getY()));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        Point point = lastTouch != null ? lastTouch : new Point(getWidth() / 2, getHeight() / 2);
        lastTouch = null;
        map.onTap(point);
        return true;
    }
}
