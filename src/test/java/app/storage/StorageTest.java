/*
 * Exercises the app's stores, starting each test with Host.freshProcess: AppStatusDao settings,
 * LocationDao and WeatherInfoDao, which keep only their latest entry, and LocationManager2's place
 * history, where the current place comes first and a place saved twice appears once.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.support.Host;
import com.alnenor.util.LocationManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.model.PlaceInfo;
import app.model.WeatherInfo;
import app.model.WeatherRecord;
import geo.LatLng2;

/** What the app stores: settings, the last place, the cached forecast and the place history. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        Host.freshProcess();
    }

    @Test
    public void settingsAreCreatedOnceAndReplaced() {
        AppStatusDao dao = new AppStatusDao();
        assertNull(dao.getByName("test_switch"));
        // getOrCreate stores the default only when the name is missing, so the second call keeps
        // -1 and ignores 1.
        assertEquals("-1", dao.getOrCreate("test_switch", "-1").getValue());
        assertEquals("-1", dao.getOrCreate("test_switch", "1").getValue());
        // save replaces an existing value.
        dao.save("test_switch", "0");
        assertEquals("0", dao.getByName("test_switch").getValue());
    }

    @Test
    public void onlyTheLastPlaceAndTheLastForecastAreKept() {
        LocationDao places = new LocationDao();
        // The location is stored as a string of longitude then latitude; getLatLng reads
        // 121.47,31.23 back as LatLng2(31.23, 121.47), latitude first.
        places.saveLocation("116.4,39.9", "Beijing", "China");
        places.saveLocation("121.47,31.23", "Shanghai", "China");
        PlaceInfo place = places.getLocation();
        // The second save replaced the first, so only Shanghai is returned.
        assertEquals("Shanghai", place.getName());
        assertEquals(new LatLng2(31.23, 121.47), place.getLatLng());

        WeatherInfoDao forecasts = new WeatherInfoDao();
        // Each forecast is a title with a JSON string, and the second save replaces the first.
        forecasts.saveWeatherInfo("a", "{\"n\":1}");
        forecasts.saveWeatherInfo("b", "{\"n\":2}");
        assertEquals("b", forecasts.getWeatherInfo().getTitle());
        assertEquals("{\"n\":2}", forecasts.getWeatherInfo().getMessage());
    }

    private static WeatherInfo place(String title, double lat, double lng) {
        WeatherInfo info = new WeatherInfo();
        info.setTitle(title);
        info.setDetail(title + " district");
        info.setCenter(new LatLng2(lat, lng));
        return info;
    }

    @Test
    public void theCurrentPlaceLeadsTheHistoryAndChosenPlacesFollow() {
        LocationManager2 manager = LocationManager2.getInstance();
        manager.saveLocation(context, place("Paris", 48.85, 2.35), false);
        // The true flag marks this place as current, and it is first in the history though saved
        // second.
        manager.saveLocation(context, place("Here", 39.9, 116.4), true);
        manager.saveLocation(context, place("Rome", 41.9, 12.5), false);
        manager.saveLocation(context, place("Paris", 48.85, 2.35), false);
        List<WeatherRecord> history = manager.getHistory(context);
        assertEquals("Here", history.get(0).getCityName());
        assertEquals("Paris", history.get(1).getCityName());
        assertEquals("Rome", history.get(2).getCityName());
        // Saving Paris a second time adds no entry, so the history holds three places.
        assertEquals(3, history.size());

        // Removing index 1 drops Paris, so Rome moves up to index 1.
        manager.removeHistory(context, 1);
        history = manager.getHistory(context);
        assertEquals(2, history.size());
        assertEquals("Rome", history.get(1).getCityName());
    }
}
