/*
 * Checks three ways the main screen's forecast is fetched again: a pull-down gesture on the
 * refresh layout, the periodic fetch after the stored place changes, and an offline start that
 * shows the cached forecast. forecastRequests counts the GET /v2/.../weather? requests, so a rise
 * above an earlier count proves a new fetch. latitude gives 90 when there is no data, so the
 * Singapore wait passes only once a forecast near the equator is held. text reads the shown text
 * of a TextView by id.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.util.LocationManager2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import app.config.AppConstants;
import app.layer.ForecastDataService;
import app.model.WeatherInfo;
import app.storage.WeatherInfoDao;
import app.util.AppUtil;
import geo.LatLng2;
import server.StandInServer;

/** The main screen's forecast is fetched again: pulled by the user, every period, and from the cache offline. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRefreshTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void pullingTheWeatherPageDownFetchesTheForecastAgain() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        StandInServer server = Host.server();
        int fetched = forecastRequests(server);

        // the finger goes down on the weather page and drags it well down
        long t = SystemClock.uptimeMillis();
        // Down at y=120, then ten moves 30 px apart every 20 ms reach y=420 at 200 ms, and the
        // finger lifts at 220 ms: a 300 px drag.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 120, 0));
        for (int i = 1; i <= 10; i++) {
            main.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 160, 120 + i * 30, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 160, 420, 0));
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_root);
        assertTrue(refresh.isRefreshing());
        // the spinner settles and, at the end of its animation (which the host runs without
        // drawing the screen), tells the page as the drawing pass would
        View spinner = refresh.getChildAt(0) instanceof ImageView ? refresh.getChildAt(0) : refresh.getChildAt(1);
        // One second of main-looper time lets the spinner's animation run out, which the null
        // animation confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(spinner.getAnimation());
        // View.onAnimationEnd is protected, so it is called through reflection after making it
        // accessible.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);

        // The fetch starts only after that call, and the spinner stops once the forecast is
        // handled.
        assertTrue(Host.await(() -> forecastRequests(server) > fetched));
        assertTrue(Host.await(() -> !refresh.isRefreshing()));
    }

    @Test
    public void thePeriodicFetchBringsTheForecastOfWhereTheDeviceIsNow() throws Exception {
        Screens.device();
        // The interval is stored before the main screen opens, so the periodic fetch starts with
        // "300".
        AppUtil.getAppPreferences(context).edit().putString(AppConstants.REFRESH_INTERVAL_PREF_KEY, "300").commit();
        WeatherActivity main = Screens.openMain();
        Screens.locate(39.9042, 116.4074);
        assertTrue(Screens.awaitForecast(main));

        // the device is now in Singapore; nothing but the periodic fetch asks for its forecast
        WeatherInfo singapore = new WeatherInfo();
        singapore.setCenter(new LatLng2(1.3521, 103.8198));
        singapore.setTitle("Singapore");
        LocationManager2.getInstance().setCurrentLocation(singapore);
        // Beijing's latitude is 39.9 and Singapore's 1.35, so a value under 2 means the forecast
        // now is for Singapore.
        assertTrue(Host.await(() -> latitude(ForecastDataService.getInstance().getData()) < 2));
        JSONObject realtime = ForecastDataService.getInstance().getData().getJSONObject("result").getJSONObject("realtime");
        // The screen shows the temperature cut to an int, for example 31.7 as "31", so the wait
        // compares against the same cut.
        assertTrue(Host.await(() -> String.valueOf((int) realtime.optDouble("temperature")).equals(text(main, R.id.temperature))));
    }

    @Test
    public void offlineTheMainScreenShowsTheCachedForecast() throws Exception {
        WeatherActivity online = Screens.mainScreen(39.9042, 116.4074);
        String temperature = text(online, R.id.temperature);
        String humidity = text(online, R.id.humidity);
        // Waits until the forecast is stored with its message, so the offline start has a cache to
        // read.
        assertTrue(Host.await(() -> new WeatherInfoDao().getWeatherInfo().getMessage() != null));

        // a later start without a working network
        Host.freshProcess();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Host.stopServer();
        try {
            WeatherActivity main = Screens.openMain();
            // offline no fix comes: after the fused and the platform providers time out, the stored place is used
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            assertTrue(Screens.awaitForecast(main));
            assertEquals(temperature, text(main, R.id.temperature));
            assertEquals(humidity, text(main, R.id.humidity));
            // The offline toast is the latest one shown, and the loading layout must be hidden
            // once the cached forecast is on screen.
            assertEquals(context.getString(R.string.network_is_offline), ShadowToast.getTextOfLatestToast());
            assertFalse(main.findViewById(R.id.loadingdata_layout).isShown());
        } finally {
            // Host.server() again gives a server for the tests that follow.
            Host.server();
        }
    }

    private static int forecastRequests(StandInServer server) {
        return (int) server.requests().stream().filter(r -> r.startsWith("GET /v2/") && r.contains("/weather?")).count();
    }

    private static double latitude(JSONObject forecast) {
        // 90 lies above any latitude this test expects, so missing data never passes the "< 2"
        // check.
        return forecast == null ? 90 : forecast.optJSONArray("location").optDouble(0);
    }

    private static String text(WeatherActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
