/*
 * Opens the debug screen from Settings and checks what it shows: the device id, a timestamped
 * build-time line, and an ad log whose lines must appear in DebugLogger's own list. It then taps
 * the ad environment button twice. The first tap stores "dev", shows the restart toast, and
 * switches both ad URL helpers to the dev host, after which a banner's ad list is fetched through
 * that host. The second tap stores "prod" again.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.util.AppUtil;
import app.util.PrefsUtils;
import debug.DebugLogger;

import static org.robolectric.Shadows.shadowOf;

/** The debug screen from the settings: device id, build time, the ad log, the ad service's environment. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void showsTheDeviceAndTheAdLogAndSwitchesTheAdServiceToItsDevHost() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        Activity settings = Screens.settings(main);
        assertTrue(Screens.texts(settings).contains("Debug"));
        settings.findViewById(R.id.btn_enter_debug_setting).performClick();
        Activity debug = Screens.follow(settings);
        assertTrue(debug instanceof DebugActivity);

        List<String> texts = Screens.texts(debug);
        assertTrue(texts.toString(), texts.contains("deviceid: " + AppUtil.getDeviceId(debug)));
        // Only the shape after the label is checked: a yyyy-MM-dd HH:mm:ss timestamp.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("打包时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
        // the ad log as it stood: the main screen's ads wrote their steps (and may write more)
        String shown = ((TextView) debug.findViewById(R.id.adDebugInfo)).getText().toString();
        assertFalse(shown.isEmpty());
        List<String> log = DebugLogger.INSTANCE.getLogLines();
        // The shown text must be one or more lines of the form "HH:mm:ss message", each ending in
        // a newline.
        assertTrue(shown, shown.matches("(\\d\\d:\\d\\d:\\d\\d [^\n]+\n)+"));
        // The logger can gain lines after the screen has read it, so at least one shown line must
        // be in the current log; the two are not compared for equality.
        assertTrue(Arrays.stream(shown.split("\n")).anyMatch(log::contains));

        debug.findViewById(R.id.btnAdEnv).performClick();
        // Idling runs the main-thread work the click posted before the stored preference and the
        // toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dev", PrefsUtils.getPref(debug, "KEY_AD_API_ENV", "prod"));
        assertEquals("Restart the app to apply the change", ShadowToast.getTextOfLatestToast());
        assertEquals("https://ad-dev.weatherapp.example/v1/ads", config.ApiUrls.baseUrl());
        assertEquals("https://ad-dev.weatherapp.example/v1/startupad", app.config.ApiUrls.getStartupAdUrl());
        // a banner's ad list comes from the server through the dev address
        List<String> heard = AdSlotsTest.bannerEvents(debug, "2080");
        assertTrue(Host.await(() -> !heard.isEmpty()));
        assertEquals("list", heard.get(0));

        debug.findViewById(R.id.btnAdEnv).performClick();
        // The button toggles, so a second tap brings back "prod" and the production base URL.
        assertEquals("prod", PrefsUtils.getPref(debug, "KEY_AD_API_ENV", "prod"));
        assertEquals("https://ad.weatherapp.example/v1/ads", config.ApiUrls.baseUrl());
    }
}
