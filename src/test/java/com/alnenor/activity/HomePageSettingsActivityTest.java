/*
 * Drives the start-page settings screen twice through choose, first to the map and then back to
 * the weather, checking after each choice the stored home_type value and which main-screen view is
 * visible. Each choose builds a new settings page whose toggle starts from the stored choice, and
 * one click flips it, so choose(true) must come before choose(false): that order takes the toggle
 * from off to on and then back to off. Only the first round waits for the server to receive a body
 * naming map_index.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppStatusDao;
import server.StandInServer;

/** The start page setting, started as the system starts it: the next start opens on that page. */
@RunWith(RobolectricTestRunner.class)
public class HomePageSettingsActivityTest {

    @Test
    public void theMapAsStartPageOpensTheNextStartOnTheMapAndTheWeatherAgainOnTheWeather() throws Exception {
        Screens.device();
        StandInServer server = Host.server();
        choose(true);
        assertEquals("2", new AppStatusDao().getByName("home_type").getValue());
        // The stored value is written at once, but the server receives the setting later, so
        // Host.await polls the request bodies.
        assertTrue(Host.await(() -> server.bodies().stream().anyMatch(b -> b.contains("\"settingValue\":\"map_index\""))));
        Activity main = Screens.openMain();
        Screens.locate(39.9042, 116.4074);
        assertTrue(Host.await(() -> main.findViewById(R.id.main_weather_view).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_map_view).getVisibility());

        // This page opens with its toggle on, as stored by the first round, so the click turns it
        // off.
        choose(false);
        assertEquals("1", new AppStatusDao().getByName("home_type").getValue());
        Activity next = Screens.mainScreen(39.9042, 116.4074);
        assertTrue(Host.await(() -> next.findViewById(R.id.main_map_view).getVisibility() == View.GONE));
        assertTrue(next.findViewById(R.id.temperature).isShown());
    }

    /** The page, its toggle set to the map (on) or the weather (off), then left by its back button. */
    private static void choose(boolean map) throws Exception {
        Activity page = Robolectric.buildActivity(HomePageSettingsActivity.class).setup().get();
        // The list of all texts on the page is the failure message, so a missing label shows what
        // was there instead.
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("Open on the map"));
        page.findViewById(R.id.home_page_toggle).performClick();
        assertEquals(map, ((android.widget.ToggleButton) page.findViewById(R.id.home_page_toggle)).isChecked());
        page.findViewById(R.id.common_titlebar_leftbutton).performClick();
        assertTrue(page.isFinishing());
        // Leaving by the back button finishes the page with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
