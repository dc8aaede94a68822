/*
 * Starts the splash screen as the launcher does, after setUp marks the guide as seen, and checks
 * that the main screen follows in each case. The cases are the server's own ad skipped by the
 * user, an SDK ad list passed in the ad_json extra, no running server, and an ad_json that is not
 * JSON. Tests note the server's request count before launching, and requested and reported look
 * only at requests made from that index on. reported pairs each request with its body by index to
 * find launch reports.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.storage.AppStatusDao;
import server.StandInServer;

/** A later launch: the splash ad from the server's list, then the main screen with the splash type. */
@RunWith(RobolectricTestRunner.class)
public class LaterLaunchTest {
    /**
     * Reassigned from Host.server() in the stopped-server test's finally block, so the helpers
     * keep reading the instance Host hands out.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Screens.device();
        server = Host.server();
        // the guide was seen on an earlier launch
        new AppStatusDao().save("firstLaunch", "3");
    }

    @Test
    public void theInHouseSplashAdShowsAndItsSkipLeadsToTheMainScreen() throws Exception {
        int before = server.requests().size();
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(Host.await(() -> skip(splash) != null));
        assertTrue(requested(before, "GET /v1/ads?", "type_id=2010"));
        View container = splash.findViewById(R.id.splash_container);
        assertTrue(Host.await(() -> container.getBackground() != null));   // the ad's image
        // Showing the ad moves firstLaunch from the "3" stored in setUp to "4".
        assertEquals("4", new AppStatusDao().getByName("firstLaunch").getValue());

        skip(splash).performClick();
        Activity main = Screens.follow(splash);
        assertTrue(main instanceof WeatherActivity);
        // The splash passes splash_type 2 to the main screen; -1 would mean the extra is missing.
        assertEquals(2, main.getIntent().getIntExtra("splash_type", -1));
        assertTrue(splash.isFinishing());
        // The skip report reaches the server after the main screen opens, hence the wait.
        assertTrue(Host.await(() -> reported(before, "\"skip\":1")));
        Screens.locate(39.9042, 116.4074);
        assertTrue(Screens.awaitForecast(main));
    }

    @Test
    public void anSdkAdThatHasNoAdGivesWayToTheMainScreen() throws Exception {
        int before = server.requests().size();
        // A single SDK entry named topon; with no ad from it, the report carries channel topon and
        // timeout 1.
        String ads = "{\"timeout\":5000,\"ads\":[{\"name\":\"topon\",\"app_id\":\"sdk-app-1\",\"pos_id\":\"sdk-splash-1\"}]}";
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN).putExtra("ad_json", ads));
        Activity main = Screens.follow(splash);
        assertTrue(main instanceof WeatherActivity);
        assertTrue(Host.await(() -> reported(before, "\"channel\":\"topon\"")));
        assertTrue(reported(before, "\"timeout\":1"));
    }

    @Test
    public void withoutTheAdServerTheMainScreenStillFollows() throws Exception {
        // The server is stopped before launch, so the ad list request cannot succeed and the
        // splash must still move on.
        Host.stopServer();
        try {
            SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));
            assertTrue(Screens.follow(splash) instanceof WeatherActivity);
            assertTrue(splash.isFinishing());
        } finally {
            server = Host.server();
        }
    }

    @Test
    public void anAdListThatIsNotJsonGivesWayToTheMainScreen() throws Exception {
        // A truncated array, "{\"ads\":[", which cannot be parsed.
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN).putExtra("ad_json", "{\"ads\":["));
        assertTrue(Screens.follow(splash) instanceof WeatherActivity);
    }

    private static SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent.addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private static View skip(Activity splash) {
        return Screens.find(splash.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view && v.isShown());
    }

    private boolean requested(int from, String start, String part) {
        List<String> requests = server.requests();
        return requests.subList(from, requests.size()).stream().anyMatch(r -> r.startsWith(start) && r.contains(part));
    }

    /** Whether a launch report (POST /v1/log) holding the given text reached the server. */
    private boolean reported(int from, String part) {
        List<String> requests = server.requests();
        List<String> bodies = server.bodies();
        // Requests and bodies share an index, so bodies.get(i) is the body of requests.get(i).
        for (int i = from; i < requests.size(); i++) {
            if (requests.get(i).startsWith("POST /v1/log") && bodies.get(i).contains(part)) {
                return true;
            }
        }
        return false;
    }
}
