package com.alnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnenor.bean.RealtimeData;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.util.WeatherJsonParser;
import com.alnenor.view.AlertItemView;
import com.alnenor.view.WeatherBackground;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.layer.ForecastDataService;
import app.util.DisplayUtils;
import app.util.WeatherUtils;

/** The current weather of the located place on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theLocatedPlaceIsNamedAndItsCurrentWeatherAndAlertAreShown() throws Exception {
        // Beijing lies in one of the server's alert areas (a gale warning)
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        JSONObject forecast = ForecastDataService.getInstance().getData();
        assertEquals(39.9042, forecast.getJSONArray("location").getDouble(0), 0.01);   // the located place's forecast (shifted to the map datum used in China)
        assertEquals(116.4074, forecast.getJSONArray("location").getDouble(1), 0.01);
        RealtimeData now = WeatherJsonParser.parseRealtimeData(main, forecast);
        JSONObject realtime = forecast.getJSONObject("result").getJSONObject("realtime");

        assertEquals("Beijing", text(main, R.id.location));
        assertEquals(String.valueOf((int) realtime.getDouble("temperature")), text(main, R.id.temperature));
        assertEquals((int) (realtime.getDouble("humidity") * 100) + "%", text(main, R.id.humidity));
        assertEquals((int) realtime.getDouble("apparent_temperature") + "°", text(main, R.id.felt_air_temperature));
        assertEquals(DisplayUtils.getWindDirectionName(main, now.getWindDirection()) + " "
                + DisplayUtils.getWindLevelInfo(main, now.getWindSpeed())[2], text(main, R.id.wind_power));
        assertEquals(WeatherUtils.getSkyText(main, realtime.getString("skycon")), text(main, R.id.skycon_desc));
        int aqi = realtime.getJSONObject("air_quality").getJSONObject("aqi").getInt("usa");
        assertEquals(aqi + " " + DisplayUtils.getPmLevelText(aqi), text(main, R.id.aqi));
        assertNotNull(main.findViewById(R.id.weatherbg_img).getBackground());

        // the title bar's buttons say what they are, and a line of their words (1.5 times the text size at most, with
        // the font's padding; the test host does not measure text as a device does) ends above the Report plate
        int reportTop = topOnScreen(main.findViewById(R.id.report_weather));
        for (String word : List.of("Places", "Share", "Menu")) {
            TextView plate = (TextView) Screens.find(main.findViewById(R.id.titlebar), v -> v instanceof TextView && word.equals(((TextView) v).getText().toString()));
            assertTrue(word, plate.isShown());
            assertTrue(word, topOnScreen(plate) + 1.5f * plate.getTextSize() <= reportTop);
        }

        assertTrue(Host.await(() -> main.findViewById(R.id.weather_warning).isShown()));
        View item = Screens.find(main.findViewById(R.id.weather_warning), v -> v instanceof AlertItemView && v.isShown());
        assertEquals("Gale", ((TextView) item.findViewById(R.id.alert_tag)).getText().toString());
    }

    @Test
    public void outsideTheAlertAreasNoTickerShows() throws Exception {
        WeatherActivity main = Screens.mainScreen(48.8566, 2.3522);
        assertTrue(Host.await(() -> Host.received("GET /v2/alerts?longitude=2.3522&latitude=48.8566")));
        Host.await(() -> main.findViewById(R.id.weather_warning).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.weather_warning).getVisibility());
        assertEquals("Paris Ile-de-France", text(main, R.id.location));
    }

    /** When the day's weather is set again at nightfall, its cloud keeps one frame chain: it moves one step a tick, not two. */
    @Test
    @Config(qualifiers = "xxhdpi")   // a step of 1.8 px, which a drawn whole pixel shows
    public void theBackgroundsCloudMovesOneStepATickAfterTheWeatherIsSetAgain() throws Exception {
        WeatherBackground background = Screens.mainScreen(39.9042, 116.4074).findViewById(R.id.weatherbg_img);
        long hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();   // the view reads the machine's clock, not the host's
        background.setWeather("CLOUDY", 0);   // whatever the screen's own weather was, the next call starts afresh
        background.setWeather("CLEAR_DAY", (12 - hour) * 3600);   // noon at the place
        int start = cloudX(background);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        int step = start - cloudX(background);
        assertTrue(step > 0);

        background.setWeather("CLEAR_DAY", (21 - hour) * 3600);   // the evening's refresh
        assertEquals(start, cloudX(background));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(start - step, cloudX(background));
    }

    /** Draws a frame, as the screen does after each tick, and gives where the first cloud lies. */
    private static int cloudX(WeatherBackground background) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1800, Bitmap.Config.ARGB_8888));
        background.draw(canvas);
        Matcher at = Pattern.compile("weatherbg_sunshine_cloud1 .* at \\((\\d+),").matcher(shadowOf(canvas).getDescription());
        assertTrue(at.find());
        return Integer.parseInt(at.group(1));
    }

    private static int topOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static String text(WeatherActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
