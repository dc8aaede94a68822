/*
 * Drives the card settings screen, reached from the main screen through Settings. The tests toggle
 * checkboxes, leave through the title-bar back button, and then check three things: the visibility
 * of the main screen's hourly and daily card views, the card types stored under the app status
 * keys, and the settings string sent to the server. The cardSettings and leave helpers do the
 * navigation the same way each time, and leave idles the main looper so the main screen has
 * rebuilt before anything is asserted.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppStatusDao;

/** What the hourly and daily cards show, chosen in the card settings; the main screen follows. */
@RunWith(RobolectricTestRunner.class)
public class CardSettingsActivityTest {

    @Test
    public void hidingHourlyAirAndDailyTemperatureRebuildsTheMainScreenCards() throws Exception {
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        // Both views start visible, so a later GONE can only come from the settings change.
        assertEquals(View.VISIBLE, main.findViewById(R.id.hourly_card_air_tip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.week_temp_line).getVisibility());

        Activity cards = cardSettings(main);
        cards.findViewById(R.id.hourly_air_check).performClick();
        cards.findViewById(R.id.daily_temp_check).performClick();
        leave(cards);

        // hourly type 1 (no air), daily type 2 (no temperature curve), kept and reported
        assertEquals(View.GONE, main.findViewById(R.id.hourly_card_air_tip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.hourly_card_wind_tip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.week_temp_line).getVisibility());
        // Passing "0" as the default means the expected "1" and "2" can only come from a stored
        // value, not from a freshly created one.
        assertEquals("1", new AppStatusDao().getOrCreate("hourly_weather_card_type", "0").getValue());
        assertEquals("2", new AppStatusDao().getOrCreate("daily_weather_card_type", "0").getValue());
        // The whole string must match any one recorded request body, including options this test
        // never touches.
        assertTrue(Host.server().bodies().stream().anyMatch(body -> body.contains(
                "\"settingValue\":\"hourly_air:0,hourly_wind:1,hourly_icon:0,daily_air:1,daily_temp:0\"")));
    }

    @Test
    public void defaultShowsEverythingAgain() throws Exception {
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        Activity cards = cardSettings(main);
        // Unchecking all four options leaves a non-default state, here shown by the wind tip going
        // GONE, for the reset to undo.
        for (int check : new int[]{R.id.hourly_air_check, R.id.hourly_wind_check, R.id.daily_air_check, R.id.daily_temp_check}) {
            cards.findViewById(check).performClick();
        }
        leave(cards);
        assertEquals(View.GONE, main.findViewById(R.id.hourly_card_wind_tip).getVisibility());

        cards = cardSettings(main);
        // The title bar's right-hand text is the control the test uses to restore the defaults.
        cards.findViewById(R.id.common_titlebar_right_tv).performClick();
        leave(cards);
        assertEquals(View.VISIBLE, main.findViewById(R.id.hourly_card_air_tip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.hourly_card_wind_tip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.week_temp_line).getVisibility());
        // The fallback is "3" here, so reading "0" proves the reset stored the value.
        assertEquals("0", new AppStatusDao().getOrCreate("hourly_weather_card_type", "3").getValue());
    }

    /** Side menu, Settings, then its weather-cards row. */
    private static Activity cardSettings(Activity main) throws Exception {
        Activity settings = Screens.settings(main);
        settings.findViewById(R.id.weather_card).performClick();
        // Screens.follow returns the activity that the click on the weather-cards row started; the
        // test insists it is CardSettingsActivity.
        Activity cards = Screens.follow(settings);
        assertTrue(cards instanceof CardSettingsActivity);
        return cards;
    }

    /** Back from the title bar: the changes are kept and broadcast. */
    private static void leave(Activity cards) {
        cards.findViewById(R.id.common_titlebar_leftbutton).performClick();
        // The screen must be finishing after the back tap, and idling the main looper then runs
        // the work it posted before the caller asserts on the main screen.
        assertTrue(cards.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
