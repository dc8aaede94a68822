package com.alnenor.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alnenor.activity.R;
import com.alnenor.activity.WeatherActivity;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The main screen's "Report" sends the sky the user sees, with the place, to the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportWeatherWindowTest {
    /**
     * Each sky report is a GET to this path, and the query after '?' carries the choice and the
     * place.
     */
    private static final String REPORT = "GET /fcgi-bin/v1/user_get.py?";

    @Test
    public void theChosenSkyReachesTheServerWithThePlaceOnceAMinute() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        int before = reports().size();
        View window = openReport(main);
        GridView grid = window.findViewById(R.id.report_weather_ss);
        // Six skies, none of them marked as chosen when the window opens.
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(View.INVISIBLE, grid.getChildAt(i).findViewById(R.id.skyicon_item_choose).getVisibility());
        }
        sky(grid, "Light rain").performClick();
        assertEquals(View.VISIBLE, sky(grid, "Light rain").findViewById(R.id.skyicon_item_choose).getVisibility());
        window.findViewById(R.id.submitFeedback).performClick();

        assertTrue(Host.await(() -> reports().size() == before + 1));
        // A logged request reads "GET /fcgi-bin/v1/user_get.py?..."; dropping the first four
        // characters leaves the path and query, and the host is added only so that Uri can parse
        // the parameters.
        Uri sent = Uri.parse("https://weatherapp.example" + reports().get(before).substring(4));
        // The chosen Light rain arrives as these two codes.
        assertEquals("3", sent.getQueryParameter("main_info"));
        assertEquals("1,1", sent.getQueryParameter("sub_info"));
        // the place as the map shows it (shifted for China, within a kilometre)
        assertEquals(39.9042, Double.parseDouble(sent.getQueryParameter("latitude")), 0.01);
        assertEquals(116.4074, Double.parseDouble(sent.getQueryParameter("longitude")), 0.01);
        // A sent report closes the window.
        assertFalse(window.isAttachedToWindow());
        assertEquals("Thank you, your report helps the forecast", tip(main));

        // a second report within the minute is refused with the seconds left
        window = openReport(main);
        sky((GridView) window.findViewById(R.id.report_weather_ss), "Cloudy").performClick();
        window.findViewById(R.id.submitFeedback).performClick();
        // [1-6]?\d accepts 0 to 69, so any count of seconds left in the minute matches; the tip
        // text is the failure message, so a mismatch shows it.
        assertTrue(tip(main), tip(main).matches("[1-6]?\\d seconds until you can report again"));
        assertEquals(before + 1, reports().size());
    }

    @Test
    public void submittingWithoutAChoiceAsksForOne() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        int before = reports().size();
        View window = openReport(main);
        window.findViewById(R.id.submitFeedback).performClick();
        // The toast is posted to the main looper, so the looper is run before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please choose the weather", ShadowToast.getTextOfLatestToast());
        // With nothing chosen, the window stays open so a sky can be picked.
        assertTrue(window.isAttachedToWindow());
        assertEquals(before, reports().size());
    }

    /** The report window's own view (the entrance popup may come up after it). */
    private static View openReport(WeatherActivity main) {
        main.findViewById(R.id.report_weather).performClick();
        View window = Screens.window(main, R.id.report_weather_tip);
        assertTrue(window.isAttachedToWindow());
        assertEquals("What is the weather like where you are?",
                ((TextView) window.findViewById(R.id.report_weather_tip)).getText().toString());
        return window;
    }

    /**
     * Finds an item by its label; a label that is missing fails with the sky's name rather than
     * with a null pointer.
     */
    private static View sky(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (((TextView) item.findViewById(R.id.wearther_item_desc)).getText().toString().equals(name)) {
                return item;
            }
        }
        throw new AssertionError("no sky " + name);
    }

    /**
     * The tip's own window is found by the view it holds, since other popups may be open at the
     * same time.
     */
    private static String tip(WeatherActivity main) {
        return ((TextView) Screens.window(main, R.id.tip1).findViewById(R.id.tip1)).getText().toString();
    }

    /**
     * Host.requests filters the server's log by this prefix, in order, and is empty before the
     * server has started.
     */
    private static List<String> reports() {
        return Host.requests(REPORT);
    }
}
