package com.alnenor.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.MapView;
import com.google.android.libraries.maps.model.LatLng;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The map of the main screen as a user meets it: what the map stand-in holds, and the user's hand on it. */
public final class Maps {
    private Maps() {
    }

    /** The map (the stand-in's GoogleMap) that the activity shows. */
    public static GoogleMap of(Activity activity) {
        return (GoogleMap) read(MapView.class, "map", view(activity));
    }

    /** What the map holds of one kind: "markers", "polylines", "circles" or "groundOverlays". */
    @SuppressWarnings("unchecked")
    public static <T> List<T> held(Activity activity, String kind) {
        return new ArrayList<>((List<T>) read(GoogleMap.class, kind, of(activity)));
    }

    /** The user drags the map until this place is in the middle. */
    public static void pan(Activity activity, LatLng place) {
        of(activity).moveCamera(CameraUpdateFactory.newLatLng(place));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user taps the map at this place. */
    public static void tap(Activity activity, LatLng place) {
        View view = view(activity);
        Point at = of(activity).getProjection().toScreenLocation(place);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object read(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View view(Activity activity) {
        return Screens.find(activity.getWindow().getDecorView(), v -> v instanceof MapView);
    }
}
