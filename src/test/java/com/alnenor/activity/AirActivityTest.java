/*
 * Checks the air-quality page opened from the main screen's AQI badge, comparing each value it
 * shows with the realtime air_quality block of the forecast data that the main screen loaded. A
 * second test opens the page through a routed link that carries no values.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.support.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.layer.ForecastDataService;
import app.util.ActivityRouter;

/** Air quality of the current place, opened from the AQI badge of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AirActivityTest {

    @Test
    public void aqiBadgeOpensTheRingAndThePollutantsOfTheForecast() throws Exception {
        Activity main = Screens.mainScreen(39.9042, 116.4074);
        // Expected values are read from the loaded forecast, so they follow whatever the server
        // returned.
        JSONObject air = ForecastDataService.getInstance().getData()
                .getJSONObject("result").getJSONObject("realtime").getJSONObject("air_quality");
        main.findViewById(R.id.aqi).performClick();
        Activity detail = Screens.follow(main);
        assertTrue(detail instanceof AirActivity);

        assertEquals("Beijing", text(detail, R.id.address));
        int aqi = air.getJSONObject("aqi").getInt("chn");
        // A positive reading keeps the equality below from passing on an empty value.
        assertTrue(aqi > 0);
        // The number is looked up inside aqi_view, since the id is read within that view.
        assertEquals(String.valueOf(aqi), text(detail.findViewById(R.id.aqi_view), R.id.aqi));
        // Pollutants show as integers with μg/m3; carbon monoxide below uses getDouble and mg/m3,
        // so 0.6 shows as "0.6 mg/m3".
        assertEquals(air.getInt("pm25") + " \u03BCg/m3", text(detail, R.id.pm_25));
        assertEquals(air.getInt("pm10") + " \u03BCg/m3", text(detail, R.id.pm_10));
        assertEquals(air.getInt("so2") + " \u03BCg/m3", text(detail, R.id.so2));
        assertEquals(air.getInt("no2") + " \u03BCg/m3", text(detail, R.id.no2));
        assertEquals(air.getInt("o3") + " \u03BCg/m3", text(detail, R.id.o3));
        assertEquals(air.getDouble("co") + " mg/m3", text(detail, R.id.co));
    }

    /** The page opened by a link (a push's "cy:" address) has no values: every field shows a dash. */
    @Test
    public void aLinkWithoutValuesShowsDashes() {
        // ActivityRouter turns the "cy:" address into the intent that starts AirActivity.
        Activity detail = Robolectric.buildActivity(AirActivity.class,
                ActivityRouter.INSTANCE.resolveIntent("cy:/page_aqi_view", ApplicationProvider.getApplicationContext())).setup().get();
        assertEquals("-", text(detail.findViewById(R.id.aqi_view), R.id.aqi));
        for (int id : new int[]{R.id.pm_25, R.id.pm_10, R.id.so2, R.id.no2, R.id.o3, R.id.co}) {
            assertEquals("-", text(detail, id));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This overload searches inside one view, for ids read within a container such as aqi_view.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
