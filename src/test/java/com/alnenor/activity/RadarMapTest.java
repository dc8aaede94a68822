/*
 * Tests switch the main screen to its map and wait until every radar frame from the
 * FrameDownloader singleton has its overlay icon. They then check the frames' order and coverage,
 * playback, and the MapProgress timeline. Touches on the timeline are built from synthetic
 * MotionEvents, and the bar must be drawn on a canvas first, since it maps a touch through what it
 * last drew. The helpers read shared singleton state: loaded, span and visible use FrameDownloader
 * and AnimationManager, and the layer state comes from RadarManager. settle alternates main-looper
 * time with real sleeps, so the app's background threads and its posted work both move forward.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.support.Host;
import com.alnenor.support.Maps;
import com.alnenor.support.Screens;
import com.alnenor.view.MapProgress;
import com.google.android.libraries.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import app.layer.ForecastDataService;
import app.layer.JsonUtils;
import app.layer.RadarManager;
import app.model.MapMarker;
import app.overlay.AnimationManager;
import frames.FrameDownloader;

/** The radar map: weather ⇄ map, the frames on the map, the timeline, the layer buttons, a tap on the map. */
@RunWith(RobolectricTestRunner.class)
public class RadarMapTest {
    /**
     * Beijing's coordinates; every frame's box must contain this point.
     */
    private static final double LAT = 39.9042;
    private static final double LNG = 116.4074;

    @Test
    public void theMapPlaysTheRadarFramesInTimeOrderAndTheTimelinePausesAndDrags() throws Exception {
        WeatherActivity main = Screens.mainScreen(LAT, LNG);
        main.findViewById(R.id.view_transfer_button).performClick();
        assertTrue(main.findViewById(R.id.main_map_view).isShown());
        assertFalse(main.findViewById(R.id.main_weather_view).isShown());

        // an hour of past frames and an hour of forecast, oldest first, each laid over its box around the place
        assertTrue(Host.await(RadarMapTest::loaded));
        assertTrue(Host.received("GET /v1/layers/"));
        List<MapMarker> frames = FrameDownloader.getInstance().getFrames();
        // Twelve frames, times in epoch seconds: indexes 0 to 5 lie at or before now and 6 to 11
        // after it, each strictly later than the one before.
        assertEquals(12, frames.size());
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < frames.size(); i++) {
            MapMarker frame = frames.get(i);
            assertEquals(i >= 6, frame.getTime() > now);
            assertTrue(i == 0 || frame.getTime() > frames.get(i - 1).getTime());
            // The start point is the box's lower-latitude, lower-longitude corner, and the end
            // point the opposite one.
            assertTrue(frame.getStartPoint().latitude < LAT && LAT < frame.getEndPoint().latitude);
            assertTrue(frame.getStartPoint().longitude < LNG && LNG < frame.getEndPoint().longitude);
        }

        // the timeline plays: the frames show in turn
        assertTrue(AnimationManager.getInstance().isPlaying());
        Set<Long> shown = new HashSet<>();
        assertTrue(Host.await(() -> {
            // Times of the visible frames are gathered across polls; three distinct times mean the
            // animation stepped through at least three frames.
            visible().forEach(frame -> shown.add(frame.getTime()));
            return shown.size() >= 3;
        }));

        // pause, then drag the timeline: the frame at the finger's time alone shows, with its time above
        main.findViewById(R.id.progress_play_button).performClick();
        assertFalse(AnimationManager.getInstance().isPlaying());
        settle(500);
        MapProgress bar = main.findViewById(R.id.process_bar);
        // the bar is as tall as its hour labels are drawn
        ShadowLegacyCanvas drawn = Shadow.extract(drawn(bar));
        assertTrue(drawn.getTextHistoryCount() >= 5);
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            assertTrue(drawn.getDrawnTextEvent(i).y <= bar.getHeight());
        }
        long down = SystemClock.uptimeMillis();
        // The press starts 2 px from the bar's right end and the move drags it to x = 60; both
        // events share one down time, so they form one gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, bar.getWidth() - 2, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 60, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<MapMarker> visible = visible();
        assertEquals(1, visible.size());
        long tzShift = JsonUtils.getTimezoneShift(ForecastDataService.getInstance().getData());
        // The bar's calendar holds the place's wall clock as if it were GMT, and tzShift is in
        // seconds. For a place at GMT+8, a bar reading of 14:00 minus 28800 s gives 06:00 GMT in
        // epoch seconds.
        long picked = bar.getCalendar().getTimeInMillis() / 1000 - tzShift;
        assertTrue(Math.abs(visible.get(0).getTime() - picked) < 3600);
        for (MapMarker frame : frames) {
            // Besides being within an hour, the one visible frame must be the closest of all
            // twelve to the picked time.
            assertTrue(Math.abs(visible.get(0).getTime() - picked) <= Math.abs(frame.getTime() - picked));
        }
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());
        // The formatter uses GMT because time plus tzShift is already the place's wall clock.
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        TextView time = main.findViewById(R.id.map_progress_time);
        assertTrue(time.isShown());
        assertEquals(format.format((visible.get(0).getTime() + tzShift) * 1000), time.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 60, 10, 0));

        // Back returns to the weather
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Two seconds of looper time let the switch back to the weather view finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.findViewById(R.id.main_weather_view).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.main_map_view).getVisibility());
    }

    @Test
    public void theRangeButtonAndTheLayerButtonsSwitchTheLayer() throws Exception {
        WeatherActivity main = Screens.mainScreen(LAT, LNG);
        main.findViewById(R.id.view_transfer_button).performClick();
        assertTrue(Host.await(RadarMapTest::loaded));

        // the range button: two days of radar, a frame every four hours, then back to two hours
        main.findViewById(R.id.time_change_button).performClick();
        // Two days at a frame every four hours gives 12 frames, spanning 44 h (11 gaps of 4 h).
        // The way back gives 12 frames 10 min apart, 110 min in all, and state 0.
        assertTrue(Host.await(() -> Host.received("GET /v1/layers/") && loaded() && RadarManager.getInstance().getState() == 2
                && span() == 44 * 3600));
        main.findViewById(R.id.time_change_button).performClick();
        assertTrue(Host.await(() -> loaded() && RadarManager.getInstance().getState() == 0 && span() == 110 * 60));

        // the air-quality button: two days on its three-day timeline; a drag to the middle shows the frame of that time
        main.findViewById(R.id.layer_air).performClick();
        assertTrue(Host.await(() -> loaded() && RadarManager.getInstance().getState() == 1));
        // The air layer fetches both air quality and radar over a 48 h range, and RadarManager
        // reports state 1.
        assertTrue(Host.requests().stream().anyMatch(r -> r.contains("/aqi?range=48h")));
        assertTrue(Host.requests().stream().anyMatch(r -> r.contains("/radar?range=48h")));
        main.findViewById(R.id.progress_play_button).performClick();
        settle(500);
        MapProgress bar = main.findViewById(R.id.process_bar);
        // the bar maps a touch through the days it last drew, as on a screen
        drawn(bar);
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, bar.getWidth() - 2, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The drag to half the width lands on hour 12 of the bar's calendar.
        assertEquals(12, bar.getCalendar().get(Calendar.HOUR_OF_DAY));
        long picked = bar.getCalendar().getTimeInMillis() / 1000 - JsonUtils.getTimezoneShift(ForecastDataService.getInstance().getData());
        assertEquals(1, visible().size());
        // With twelve evenly spaced frames, span() / 22 is half the gap between two of them, so
        // the shown frame must be the nearest one.
        assertTrue(Math.abs(visible().get(0).getTime() - picked) <= span() / 22);
    }

    /** The bar's times are the place's wall clock: in Chicago at 21:35, GMT is already the next day. */
    @Test
    public void theTimelineKeepsThePlacesDateWhenGmtIsAnotherDay() throws Exception {
        // The calendar is in GMT; it is set to 21:35 of yesterday.
        Calendar evening = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        evening.add(Calendar.DAY_OF_MONTH, -1);
        evening.set(Calendar.HOUR_OF_DAY, 21);
        evening.set(Calendar.MINUTE, 35);
        MapProgress bar = new MapProgress(ApplicationProvider.getApplicationContext(), null);
        // The bar is never attached to a window, so it is laid out by hand to 300 × 48 px. That
        // gives it a size to draw at and to map touches through.
        bar.layout(0, 0, 300, 48);
        bar.setType(0);
        bar.setLastCalendar(evening);
        drawn(bar);
        // a drag to the middle of two hours of minutes picks a time of that evening
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 290, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 150, 10, 0));
        // The picked time must fall less than two hours before that evening, so it keeps that
        // evening's date.
        long before = evening.getTimeInMillis() - bar.getCalendar().getTimeInMillis();
        assertTrue(before + " ms", before > 0 && before < 2 * 3600 * 1000);

        // the day axis counts that evening as today, and selects it until a drag
        bar.setType(2);
        bar.setInterval(1);
        bar.setDuration(3);
        // The calendar is cleared, so drawing the day axis has to choose the selected day by
        // itself.
        bar.setCalendar(null);
        drawn(bar);
        assertEquals(evening.get(Calendar.DAY_OF_MONTH), bar.getCalendar().get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aDragAfterMidnightPutsTheIndicatorUnderTheFingerAtTheBarsInterval() throws Exception {
        Calendar night = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        night.set(Calendar.HOUR_OF_DAY, 1);
        night.set(Calendar.MINUTE, 35);
        MapProgress bar = new MapProgress(ApplicationProvider.getApplicationContext(), null);
        bar.layout(0, 0, 300, 48);
        bar.setType(0);
        bar.setInterval(10);
        bar.setDuration(120);
        bar.setLastCalendar(night);
        drawn(bar);
        // A one-element array lets the listener lambda store the indicator position.
        float[] indicator = {-1};
        bar.setOnEventListener((calendar, position) -> indicator[0] = position);
        // 13 ticks 23 px apart from 23:35 to 01:35; 253 lies halfway between 01:15 and 01:25
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 290, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 253, 10, 0));
        assertEquals("01:20", String.format(Locale.US, "%02d:%02d",
                bar.getCalendar().get(Calendar.HOUR_OF_DAY), bar.getCalendar().get(Calendar.MINUTE)));
        // The indicator must sit within 1 px of the finger.
        assertEquals(253, indicator[0], 1);
    }

    @Test
    public void aTapOnTheMapShowsThatPlacesWeather() throws Exception {
        WeatherActivity main = Screens.mainScreen(LAT, LNG);
        main.findViewById(R.id.view_transfer_button).performClick();
        // The map is first panned to Shanghai so that the tap point lies on screen.
        Maps.pan(main, new LatLng(31.2, 121.5));
        Maps.tap(main, new LatLng(31.25, 121.45));
        assertTrue(Host.await(() -> "Shanghai".equals(((TextView) main.findViewById(R.id.location)).getText().toString())));
        // The weather request must carry the tapped place, longitude first.
        assertTrue(Host.await(() -> Host.requests().stream().anyMatch(r -> r.matches("GET /v2/\\w+/121\\.4\\d*,31\\.2\\d*/weather.*"))));
    }

    @Test
    public void outsideTheLayersCoverageAFailedFetchIsTriedOnceMoreInFallbackModeOnly() throws Exception {
        // Paris, which the test's name places outside the layers' coverage.
        WeatherActivity main = Screens.mainScreen(48.8566, 2.3522);
        long before = quietLayerRequests();
        main.findViewById(R.id.view_transfer_button).performClick();
        long after = quietLayerRequests();
        // The switch adds one or two layer requests: the fetch, plus at most one retry. The map
        // also leaves preview mode.
        assertTrue(after > before && after <= before + 2);
        assertFalse(AnimationManager.getInstance().isPreview());
    }

    /** The canvas the bar drew itself on, as on a screen. */
    private static Canvas drawn(View bar) {
        // The bitmap matches the bar's laid-out size; a zero width or height would make
        // createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        return canvas;
    }

    private static boolean loaded() {
        List<MapMarker> frames = FrameDownloader.getInstance().getFrames();
        // Loaded means preview has ended, the list is not empty, and every frame has its icon
        // info.
        return !AnimationManager.getInstance().isPreview() && !frames.isEmpty()
                && frames.stream().allMatch(frame -> frame.getIconInfo() != null);
    }

    private static long span() {
        List<MapMarker> frames = FrameDownloader.getInstance().getFrames();
        // Seconds from the first to the last frame, which are in time order. Callers test loaded()
        // first, since an empty list would make get(-1) throw.
        return frames.get(frames.size() - 1).getTime() - frames.get(0).getTime();
    }

    private static List<MapMarker> visible() {
        return FrameDownloader.getInstance().getFrames().stream()
                .filter(frame -> frame.getIconInfo() != null && frame.getIconInfo().getCircleOptions().isVisible())
                .collect(Collectors.toList());
    }

    private static long layerRequests() {
        // This counts every layer GET since the server started, not just those after a mark.
        return Host.requests().stream().filter(r -> r.startsWith("GET /v1/layers/")).count();
    }

    /** The count of layer requests once none has come for two seconds, or -1 when they never stop. */
    private static long quietLayerRequests() throws Exception {
        // The count is retried for up to eight rounds of about two seconds each, so roughly 16 s,
        // before giving up with -1.
        for (int round = 0; round < 8; round++) {
            long count = layerRequests();
            settle(2000);
            if (count == layerRequests()) {
                return count;
            }
        }
        return -1;
    }

    /** Runs the main looper for about this long, while the app's threads go on. */
    private static void settle(long millis) throws Exception {
        for (long waited = 0; waited < millis; waited += 100) {
            // Each 100 ms step advances the looper clock and then really sleeps 100 ms. For
            // example, 500 gives five steps, and background threads get real time to post their
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
