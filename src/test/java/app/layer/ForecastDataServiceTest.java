/*
 * Runs ForecastDataService against the server Host.server starts, with a listener that records
 * delivered forecasts, their refresh flags and error messages. One test fetches, parses and caches
 * a forecast, then takes down the network and the server and expects the cached JSON and an
 * offline toast. Another turns on the periodic fetch and checks that pausing stops it, and the
 * last clears the place and expects the invalid-location error.
 */
package app.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.HourlyForecast;
import com.alnenor.bean.RealtimeData;
import com.alnenor.support.Host;
import com.alnenor.util.LocationManager2;
import com.alnenor.util.WeatherJsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConstants;
import app.model.WeatherInfo;
import app.storage.WeatherInfoDao;
import app.util.AppUtil;
import geo.LatLng2;

/** The forecast of the current place: fetched, parsed and cached, and shown from the cache offline. */
@RunWith(RobolectricTestRunner.class)
public class ForecastDataServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * JUnit builds a new instance for each test and setUp points the singleton service's listener
     * at it, so these lists hold only the current test's callbacks.
     */
    private final List<JSONObject> received = new ArrayList<>();
    private final List<Boolean> refreshes = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.freshProcess();
        Host.server();
        WeatherInfo here = new WeatherInfo();
        here.setCenter(new LatLng2(39.9042, 116.4074));
        // The service fetches for LocationManager2's current place; the last test sets it to null
        // to force the error path.
        LocationManager2.getInstance().setCurrentLocation(here);
        ForecastDataService.getInstance().setListener(new ForecastDataService.ForecastListener() {
            @Override
            public void onData(JSONObject data, boolean refresh) {
                received.add(data);
                refreshes.add(refresh);
            }

            @Override
            public void onError(String msg) {
                errors.add(msg);
            }
        });
    }

    @After
    public void tearDown() {
        // Pausing stops a periodic fetch started by a test, so it does not keep calling the
        // listener afterwards.
        ForecastDataService.getInstance().setPaused(true);
    }

    @Test
    public void forecastIsFetchedParsedCachedAndShownOfflineFromTheCache() throws Exception {
        AlnenorApplicationLike.testMode = false;
        ForecastDataService.getInstance().requestOnce(context);
        // Delivery is asynchronous, so the test waits on the listener's list before reading it.
        assertTrue(Host.await(() -> !received.isEmpty()));
        JSONObject forecast = received.get(0);
        RealtimeData now = WeatherJsonParser.parseRealtimeData(context, forecast);
        assertNotNull(now.getSkycon());
        assertTrue(now.getTemperature() > -60 && now.getTemperature() < 60);
        HourlyForecast hourly = WeatherJsonParser.parseHourlyForecast(forecast);
        assertEquals(384, hourly.getTemperature().size());
        // The cached entry is awaited separately, since it may be written after the listener hears
        // of the data.
        assertTrue(Host.await(() -> new WeatherInfoDao().getWeatherInfo().getMessage() != null));
        // The cache entry is titled with the coordinates' string form.
        assertEquals(new LatLng2(39.9042, 116.4074).toString(), new WeatherInfoDao().getWeatherInfo().getTitle());

        // a later start without a working network: the request fails and the cache is shown
        received.clear();
        AlnenorApplicationLike.testMode = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the reported network state and the server are taken down, so the request cannot
        // reach the server.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Host.stopServer();
        try {
            ForecastDataService.getInstance().requestOnce(context);
            assertTrue(Host.await(() -> !received.isEmpty()));
            // The offline delivery must equal the first forecast as JSON text, showing it came
            // from the cache.
            assertEquals(forecast.toString(), received.get(0).toString());
            assertEquals(context.getString(R.string.network_is_offline), ShadowToast.getTextOfLatestToast());
        } finally {
            // The server is restarted in finally, so a failed assertion still leaves it running
            // for later tests.
            Host.server();
        }
    }

    @Test
    public void thePeriodicFetchRefreshesUntilPaused() throws Exception {
        // The refresh interval is written as a string preference before the fetch is unpaused.
        AppUtil.getAppPreferences(context).edit().putString(AppConstants.REFRESH_INTERVAL_PREF_KEY, "300").commit();
        ForecastDataService.getInstance().setPaused(false);
        // At least two deliveries, both flagged as refreshes, show the fetch repeats.
        assertTrue(Host.await(() -> refreshes.size() >= 2));
        assertEquals(Arrays.asList(true, true), refreshes.subList(0, 2));
        ForecastDataService.getInstance().setPaused(true);
        // The sleep and looper drain let a delivery already under way land before the count is
        // taken.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        int delivered = refreshes.size();
        // A longer second wait that brings no new delivery shows the fetch has stopped.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(delivered, refreshes.size());
    }

    @Test
    public void withoutAPlaceTheFetchReportsAnInvalidLocation() throws Exception {
        LocationManager2.getInstance().setCurrentLocation(null);
        ForecastDataService.getInstance().requestOnce(context);
        assertTrue(Host.await(() -> !errors.isEmpty()));
        // Without a current place, the service reports INVALID_LOCATION_ERROR through onError and
        // delivers no data.
        assertEquals(ForecastDataService.INVALID_LOCATION_ERROR, errors.get(0));
        assertTrue(received.isEmpty());
    }
}
