/*
 * Robolectric tests open the main screen through Screens and check its popup ads two ways: by the
 * requests the Host server records, and by the views the shadow window manager holds. Tests note
 * the server's request count before they act, so their checks look only at requests made after
 * that point. settle waits for the popup fetch threads to end and then runs two seconds of
 * main-looper time. After that, popups counts the entrance windows. The tap tests follow the
 * activity the tap starts and check its title, the URL its web view loaded and that page's
 * content.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.util.AppUtil;

/**
 * The main screen's popup ads: the interstitial, the in-house entrance popup ("003") and the
 * activity icon on the sheet ("001"); the last two open their page.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupAdsTest {

    @Test
    public void theInterstitialAsksItsNetworkAndEndsWithNoAd() throws Exception {
        Screens.device();
        // Requests at lower indexes come from setup; Host.reported and Host.requested are given
        // this index as their starting point.
        int from = Host.server().requests().size();
        Screens.openMain();
        // The test expects three things: a report for the cy channel, a GET of /v1/ads for the
        // same type_id, and a report for the topon channel with its sdk position. Both reports
        // carry timeout=1.
        assertTrue(Host.await(() -> Host.reported(from, "channel=cy", "type_id=2042", "timeout=1")));
        assertTrue(Host.requested(from, "GET /v1/ads?", "type_id=2042"));
        assertTrue(Host.await(() -> Host.reported(from, "channel=topon", "type_id=2042", "pos_id=sdk-interstitial-2042", "timeout=1")));
    }

    @Test
    public void theEntrancePopupShowsOnceForANewGroupAndItsTapOpensItsPage() throws Exception {
        Screens.device();
        int from = Host.server().requests().size();
        WeatherActivity main = Screens.openMain();
        assertTrue(Host.await(() -> {
            // Each poll advances the main looper by 100 ms, so the popup's posted work can run
            // while Host.await keeps polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !popups(main).isEmpty();
        }));
        // The test waits until the fetch has ended before it counts. A popup shown late would then
        // make the count 2 instead of 1.
        settle();
        assertEquals(1, popups(main).size());
        assertEquals(1, Host.server().requests().subList(from, Host.server().requests().size()).stream()
                .filter(r -> r.startsWith("POST /v1/interscreenad")).count());

        // The tap goes to the popup's image view; the activity it starts is then taken with
        // Screens.follow.
        popups(main).get(0).findViewById(R.id.entrance_image).performClick();
        Activity page = Screens.follow(main);
        assertTrue(page instanceof AdWebviewActivity);
        assertEquals("Welcome back", ((TextView) page.findViewById(R.id.ad_detail_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith("https://weatherapp.example/ads/offer.html?lang=en&device_id=") && url.endsWith("&type=android"));
        assertTrue(Screens.page(url).contains("<title>Rain alerts, minute by minute</title>"));
        assertTrue(popups(main).isEmpty());
        // a tapped popup's group is never shown again
        SharedPreferences preferences = AppUtil.getAppPreferences(main);
        assertEquals("cy-welcome", preferences.getString("interScreenAd", ""));
        // After the tap, the group name is stored along with a time of -1.
        assertEquals(-1, preferences.getLong("interScreenAdTime", 0));
    }

    @Test
    public void aGroupClosedWithinItsPeriodGetsNoPopup() throws Exception {
        Application app = Screens.device();
        // The stored state says group cy-welcome was closed an hour ago (3600_000 ms before now).
        // commit writes it at once, before the main screen reads it.
        AppUtil.getAppPreferences(app).edit().putString("interScreenAd", "cy-welcome")
                .putLong("interScreenAdTime", System.currentTimeMillis() - 3600_000).commit();
        int from = Host.server().requests().size();
        WeatherActivity main = Screens.openMain();
        // The test first waits for the popup query itself. Without that, an empty window list
        // could only mean the fetch had not run yet.
        assertTrue(Host.await(() -> Host.requested(from, "POST /v1/interscreenad", "")));
        settle();
        assertTrue(popups(main).isEmpty());
    }

    @Test
    public void theActivityIconOnTheSheetOpensItsPage() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        View icon = main.findViewById(R.id.activity_entrance);
        // The icon shows only some time after the screen opens, so isShown is polled.
        assertTrue(Host.await(icon::isShown));
        int from = Host.server().requests().size();
        icon.performClick();
        Activity page = Screens.follow(main);
        assertTrue(page instanceof AdWebviewActivity);
        assertEquals("Weather radar, now in 3-D", ((TextView) page.findViewById(R.id.ad_detail_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://weatherapp.example/ads/offer.html?lang=en&device_id="));
        assertTrue(Screens.page(url).contains("<title>Rain alerts, minute by minute</title>"));
        assertTrue(page.findViewById(R.id.titlebar_right_image).isShown());   // the ad may be shared
        assertTrue(Host.await(() -> Host.requested(from, "GET /", "/click_direct_to/cy-icon/cy-icon/android/trace")));
    }

    /** Waits until the entrance-popup fetch has ended and the popup's delay has passed. */
    private static void settle() throws Exception {
        // Scans the stack frames of every live thread and waits until none belongs to
        // InterScreenAdTask or to an inner class of NowcastApi. Only then can their results have
        // been posted.
        assertTrue(Host.await(() -> Thread.getAllStackTraces().values().stream().flatMap(Stream::of)
                .noneMatch(frame -> frame.getClassName().startsWith("app.overlay.InterScreenAdTask")
                        || frame.getClassName().startsWith("app.layer.NowcastApi$"))));
        // Two seconds of looper time let a delayed popup appear before the caller counts windows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The entrance popups showing over the screen. */
    private static List<View> popups(Activity main) {
        ShadowWindowManagerImpl windows = Shadow.extract(main.getWindowManager());
        // Among all views added to the window manager, only those containing an entrance_image
        // count as popups.
        return windows.getViews().stream().filter(v -> v.findViewById(R.id.entrance_image) != null).collect(Collectors.toList());
    }
}
