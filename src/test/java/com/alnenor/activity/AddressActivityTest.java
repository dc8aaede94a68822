/*
 * Drives the places screen opened from the main screen's title bar, through search, history and a
 * return to the located place. mainScreen locates the device and waits for its forecast.
 * openPlaces taps the title, follows the started screen, stops the main screen as the system
 * would, and waits until every history row has a view. backToMain then restarts the main screen
 * and delivers the places screen's result. forecastAt tells whether the forecast data now belongs
 * to given coordinates, and Host.await polls it until the new place's data has loaded.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.util.LocationManager2;
import com.alnenor.view.MainTitleView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.layer.ForecastDataService;
import app.model.WeatherInfo;
import geo.LatLng2;

/** Choosing a place from the title bar: search, history pick and delete, back to the current location. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Test
    public void aSearchedPlaceShowsWithItsWeatherAndOpensWithItsForecast() throws Exception {
        ActivityController<WeatherActivity> main = mainScreen(39.9042, 116.4074);
        AddressActivity places = openPlaces(main);
        ((EditText) places.findViewById(R.id.search_input)).setText("shang");
        RecyclerView results = places.findViewById(R.id.search_list);
        // The search is asynchronous, so the test polls until the list is shown with its single
        // match.
        assertTrue(Host.await(() -> results.isShown() && results.getChildCount() == 1));
        // Only the request's start is checked, so any language value passes.
        assertTrue(Host.received("GET /v1/poi/search?query=shang&lang="));
        View row = results.getChildAt(0);
        assertEquals("Shanghai", text(row, R.id.item_location_summary));
        assertEquals("Shanghai, China", text(row, R.id.item_location_detail));
        // The temperature fills in after the row appears and must read as an optional minus sign,
        // digits and a degree sign, such as -3°.
        assertTrue(Host.await(() -> text(row, R.id.item_temperature).trim().matches("-?\\d+°")));
        assertTrue(row.findViewById(R.id.item_weather_icon).isShown());

        row.performClick();
        backToMain(main, places);
        assertEquals("Shanghai", text(main.get().getWindow().getDecorView(), R.id.location));
        assertTrue(Host.await(() -> forecastAt(31.2304, 121.4737)));
        assertTrue(Screens.awaitForecast(main.get()));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        AddressActivity places = openPlaces(mainScreen(39.9042, 116.4074));
        ((EditText) places.findViewById(R.id.search_input)).setText("Atlantis");
        assertTrue(Host.await(() -> places.findViewById(R.id.search_empty_tip).isShown()));
        assertEquals("No place found", text(places.getWindow().getDecorView(), R.id.search_empty_tip));
        assertFalse(places.findViewById(R.id.search_list).isShown());
        assertFalse(places.findViewById(R.id.address_collection_list).isShown());
    }

    @Test
    public void historyRowsArePickedDeletedAndTheCurrentLocationComesBack() throws Exception {
        ActivityController<WeatherActivity> main = mainScreen(39.9042, 116.4074);
        visited(main.get(), "Tokyo", 35.6762, 139.6503);
        visited(main.get(), "Seoul", 37.5665, 126.9780);
        visited(main.get(), "Shanghai", 31.2304, 121.4737);
        AddressActivity places = openPlaces(main);
        // the latest place goes behind the first, which the history keeps for the located place
        assertEquals(List.of("My location", "Seoul", "Shanghai", "Tokyo"), rows(places));

        // swiping Shanghai away, then Tokyo, which moved up into its row
        swipeAway(places, 2);
        swipeAway(places, 2);
        assertEquals(List.of("My location", "Seoul"), rows(places));
        // Closing and reopening the screen shows that the deletions were stored, not just dropped
        // from the list on screen.
        places.finish();
        places = openPlaces(main);
        assertEquals(List.of("My location", "Seoul"), rows(places));

        // Row 1 is Seoul, the only history place left.
        row(places, 1).performClick();
        backToMain(main, places);
        assertEquals("Seoul", text(main.get().getWindow().getDecorView(), R.id.location));
        assertTrue(Host.await(() -> forecastAt(37.5665, 126.9780)));

        places = openPlaces(main);
        row(places, 0).performClick();
        backToMain(main, places);
        // the located place's forecast, named as the row was until the next fix, and locating runs again
        assertEquals("My location", text(main.get().getWindow().getDecorView(), R.id.location));
        assertTrue(Host.await(() -> forecastAt(39.9042, 116.4074)));
        assertTrue(LocationManager2.getInstance().isClientRunning());
        // the device's next fix, elsewhere, names that place and shows its forecast
        Screens.locate(30.54, 114.36);
        assertTrue(Host.await(() -> text(main.get().getWindow().getDecorView(), R.id.location).startsWith("Wuhan")));
        assertTrue(Host.await(() -> forecastAt(30.54, 114.36)));
    }

    /** The main screen, located at the given place, with its forecast. */
    private static ActivityController<WeatherActivity> mainScreen(double latitude, double longitude) throws Exception {
        // Order matters: the device is prepared, the main screen is built, and only then is it
        // located and its forecast awaited.
        Screens.device();
        ActivityController<WeatherActivity> main = Screens.mainController();
        Screens.locate(latitude, longitude);
        assertTrue(Screens.awaitForecast(main.get()));
        return main;
    }

    /** A tap on the title bar's place name opens the places screen over the main screen. */
    private static AddressActivity openPlaces(ActivityController<WeatherActivity> main) throws Exception {
        Screens.find(main.get().getWindow().getDecorView(), v -> v instanceof MainTitleView).performClick();
        AddressActivity places = (AddressActivity) Screens.follow(main.get());
        // Pausing and stopping the main screen mirrors another screen covering it; backToMain's
        // restart expects it stopped.
        main.pause().stop();
        RecyclerView history = places.findViewById(R.id.address_collection_list);
        // rows() and row() read child views, so the wait lasts until the adapter is set and every
        // item has been laid out as a child.
        assertTrue(Host.await(() -> history.getAdapter() != null && history.getChildCount() == history.getAdapter().getItemCount()));
        return places;
    }

    /** The places screen closed with its choice, the main screen returns as the system brings it back. */
    private static void backToMain(ActivityController<WeatherActivity> main, Activity places) {
        // The chosen row must already have finished the places screen.
        assertTrue(places.isFinishing());
        main.restart();
        // The places screen's own intent stands for the request, with its result code and data, as
        // the system delivers a result.
        shadowOf(main.get()).receiveResult(places.getIntent(), shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        main.resume();
        // Idling the main looper runs the work that the result and the resume posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A place the user went to before, as choosing it from a search keeps it. */
    static void visited(Activity context, String name, double latitude, double longitude) {
        WeatherInfo place = new WeatherInfo();
        place.setCenter(new LatLng2(latitude, longitude));
        place.setTitle(name);
        place.setDetail(name);
        LocationManager2.getInstance().saveLocation(context, place, false);
    }

    private static List<String> rows(AddressActivity places) {
        RecyclerView list = places.findViewById(R.id.address_collection_list);
        List<String> names = new ArrayList<>();
        // Rows are read from laid-out children, not adapter data, so this assumes that every row
        // fits on the screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.item_location_summary));
        }
        return names;
    }

    private static View row(AddressActivity places, int position) {
        return ((RecyclerView) places.findViewById(R.id.address_collection_list)).getChildAt(position);
    }

    /** A finger drags the row to the start edge and lifts. */
    private static void swipeAway(AddressActivity places, int position) {
        RecyclerView list = places.findViewById(R.id.address_collection_list);
        View row = list.getChildAt(position);
        long start = SystemClock.uptimeMillis();
        // The finger starts at the row's vertical middle, 90% of the way across.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each 8% of the width further left: on a 1000-pixel list the
        // finger goes from 900 to 100.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, x - step * 0.08f * list.getWidth(), y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, x - 0.8f * list.getWidth(), y, 0));
        // Two seconds of looper time let the swipe's animation and the row's removal finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static boolean forecastAt(double latitude, double longitude) {
        try {
            JSONArray at = ForecastDataService.getInstance().getData().getJSONArray("location");
            // Index 0 is compared to latitude and index 1 to longitude, each within 0.01 degrees.
            return Math.abs(at.getDouble(0) - latitude) < 0.01 && Math.abs(at.getDouble(1) - longitude) < 0.01;
        } catch (Exception notYet) {
            return false;
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
