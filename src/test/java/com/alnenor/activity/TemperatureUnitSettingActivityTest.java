/*
 * Checks the switch between °C and °F, both through the settings screens and in the formatting
 * code. The first test chooses each unit on the unit screen, hands the result back to the settings
 * and waits for the forecast data to carry the matching unit. It then compares the main screen's
 * texts with values computed from the raw data. The second test sets the static unit field
 * directly and checks formatting, the three-day card and the day tip. That field is shared static
 * state, so the test sets it back to 0 at its end.
 */
package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alnenor.adapter.HourlyAdapter;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.DailyForecast;
import com.alnenor.bean.DailyTemperature;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.view.card.ThreeDaysCard;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.layer.ForecastDataService;
import app.storage.AppStatusDao;
import app.util.DisplayUtils;

/** °F and back to °C from the settings: what the main screen shows follows, converted once. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureUnitSettingActivityTest {

    @Test
    public void fahrenheitAndBackConvertTheMainScreenOnce() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        Activity settings = Screens.settings(main);
        assertEquals("Celsius (°C)", text(settings, R.id.temperature_unit_data));

        choose(settings, R.id.fahrenheit_item);
        // Fahrenheit is stored as "1"; the second test sets the same value on the static field.
        assertEquals("1", new AppStatusDao().getByName("temperature_unit").getValue());
        assertEquals("Fahrenheit (°F)", text(settings, R.id.temperature_unit_data));
        // The data is loaded again in the new unit, so the screen checks wait for "imperial"
        // first.
        assertTrue(Host.await(() -> "imperial".equals(ForecastDataService.getInstance().getData().optString("unit"))));
        JSONObject result = ForecastDataService.getInstance().getData().getJSONObject("result");
        JSONObject realtime = result.getJSONObject("realtime");
        // The realtime temperature is read from the raw data, and the main screen must show it in
        // °F. The screen is awaited because it updates after the data.
        assertTrue(Host.await(() -> fahrenheit(realtime.optDouble("temperature")).equals(text(main, R.id.temperature))));
        assertEquals(fahrenheit(realtime.getDouble("apparent_temperature")) + "°", text(main, R.id.felt_air_temperature));
        RecyclerView hours = main.findViewById(R.id.hourly_hscroll);
        double hour24 = result.getJSONObject("hourly").getJSONArray("temperature").getJSONObject(24).getDouble("value");
        // The hourly list begins at the 24th entry of the hourly temperatures.
        assertEquals(fahrenheit(hour24), String.valueOf(((HourlyAdapter) hours.getAdapter()).getWeathers().get(0).getTemp()));
        JSONObject today = result.getJSONObject("daily").getJSONArray("temperature").getJSONObject(0);
        assertEquals(fahrenheit(today.getDouble("min")) + "°~" + fahrenheit(today.getDouble("max")) + "°F", text(main, R.id.day1_temperature));
        // speeds and distances carry the unit of their number
        long mph = Math.round(realtime.getJSONObject("wind").getDouble("speed") / 1.609344);
        assertTrue(text(main, R.id.wind_power), text(main, R.id.wind_power).endsWith(" " + mph + " mph"));

        choose(settings, R.id.celsius_item);
        assertEquals("Celsius (°C)", text(settings, R.id.temperature_unit_data));
        assertTrue(Host.await(() -> "metric".equals(ForecastDataService.getInstance().getData().optString("unit"))));
        double celsius = ForecastDataService.getInstance().getData().getJSONObject("result").getJSONObject("realtime").getDouble("temperature");
        // Back in metric, the screen shows the raw value truncated to an int, so 21.7 would show
        // 21.
        assertTrue(Host.await(() -> String.valueOf((int) celsius).equals(text(main, R.id.temperature))));
    }

    @Test
    public void theForecastsMetricValuesAreConvertedForTheTextsAndTheTipsCompareThemInCelsius() {
        Context context = ApplicationProvider.getApplicationContext();
        AlnenorApplicationLike.temperatureUnit = 1;
        // 21.7 × 1.8 + 32 = 71.06, truncated to 71.
        assertEquals("71°F", DisplayUtils.formatTemperature(21.7));
        assertEquals("10 mph", DisplayUtils.getWindLevelInfo(context, 16.1)[2]);
        // yesterday 2..9 °C, today 5..16, tomorrow 14..26: warmer and cool today, warmer and pleasant tomorrow
        ThreeDaysCard days = new ThreeDaysCard(context);
        DailyForecast forecast = new DailyForecast();
        double[][] minMax = {{2, 9}, {5, 16}, {14, 26}};
        for (double[] day : minMax) {
            DailyTemperature temperature = new DailyTemperature();
            temperature.setMin(day[0]);
            temperature.setMax(day[1]);
            forecast.getTemperature().add(temperature);
        }
        days.setData(forecast);
        // The card's day2 row shows the middle day, 5..16 °C: 5 → 41 and 16 → 60.8, truncated to
        // 60.
        assertEquals("41°~60°F", ((TextView) days.findViewById(R.id.day2_temperature)).getText().toString());
        String tip = ((TextView) days.findViewById(R.id.days_tip)).getText().toString();
        boolean afternoon = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.PM;
        // The tip compares today with yesterday in the morning and tomorrow with today in the
        // afternoon, so the expected text follows the clock.
        assertEquals(afternoon ? "Warmer tomorrow, pleasant" : "Warmer than yesterday, still cool", tip);

        AlnenorApplicationLike.temperatureUnit = 0;
        assertEquals("21°C", DisplayUtils.formatTemperature(21.7));
        // In metric, the third field of the wind info is a level label instead of a speed.
        assertEquals("Level3", DisplayUtils.getWindLevelInfo(context, 16.1)[2]);
    }

    /** The unit row of the settings, then a unit, then back: the settings hear the result. */
    private static void choose(Activity settings, int unit) throws Exception {
        settings.findViewById(R.id.temperature_unit_layout).performClick();
        Activity units = Screens.follow(settings);
        assertTrue(Screens.texts(units).containsAll(java.util.List.of("Celsius (°C)", "Fahrenheit (°F)")));
        units.findViewById(unit).performClick();
        units.findViewById(R.id.common_titlebar_leftbutton).performClick();
        assertTrue(units.isFinishing());
        // The unit screen must set RESULT_OK before it finishes, or the settings would not update.
        assertEquals(Activity.RESULT_OK, shadowOf(units).getResultCode());
        // The result is handed back by hand, so the settings receive it through their activity
        // result with the unit screen's intent as the request.
        shadowOf(settings).receiveResult(units.getIntent(), shadowOf(units).getResultCode(), null);
    }

    private static String fahrenheit(double celsius) {
        // Truncates toward zero, like the app's texts: 16 °C → 60.8 → "60", and -0.5 °C → 31.1 →
        // "31".
        return String.valueOf((int) (celsius * 1.8 + 32));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
