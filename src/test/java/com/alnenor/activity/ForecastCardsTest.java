package com.alnenor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.adapter.HourlyAdapter;
import com.alnenor.bean.HourlyWeather;
import com.alnenor.container.push.PushDetailsActivity;
import com.alnenor.support.Host;
import com.alnenor.support.Screens;
import com.alnenor.view.HourRainCurveView;
import com.alnenor.view.SunriseSunsetView;
import com.alnenor.view.card.WeatherHourRainCard;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.layer.ForecastDataService;
import app.storage.AppStatusDao;
import app.util.WeatherUtils;

/** The forecast cards of the main screen (and of the push page), each bound with the server's forecast. */
@RunWith(RobolectricTestRunner.class)
public class ForecastCardsTest {

    @Test
    public void theMainScreenCardsShowTheForecast() throws Exception {
        WeatherActivity main = Screens.mainScreen(39.9042, 116.4074);
        // Expectations come from the response the cards were bound with, not from a second
        // request.
        JSONObject result = ForecastDataService.getInstance().getData().getJSONObject("result");
        JSONObject hourly = result.getJSONObject("hourly");
        JSONObject daily = result.getJSONObject("daily");
        JSONObject realtime = result.getJSONObject("realtime");

        // hourly: a page a day after the first, from the second day on: temperature, AQI (per two hours), wind
        RecyclerView hours = main.findViewById(R.id.hourly_hscroll);
        assertTrue(Host.await(() -> hours.getAdapter() != null));
        HourlyAdapter hourlyAdapter = (HourlyAdapter) hours.getAdapter();
        int steps = hourly.getJSONArray("temperature").length();
        // The first 24 hourly steps are dropped, and the item count is steps / 24 - 1: with 120
        // steps there are 4 items and 96 weathers.
        assertEquals(steps / 24 - 1, hourlyAdapter.getItemCount());
        assertEquals(steps - 24, hourlyAdapter.getWeathers().size());
        HourlyWeather first = hourlyAdapter.getWeathers().get(0);
        assertEquals((int) value(hourly, "temperature", 24), first.getTemp());
        assertEquals(hourly.getJSONArray("skycon").getJSONObject(24).getString("value"), first.getSkycon());
        JSONArray aqi = hourly.getJSONObject("air_quality").getJSONArray("aqi");
        // The quality shown for hour 24 is the integer mean of the US AQI at hours 24 and 25: 51
        // and 54 give 52.
        assertEquals((aqi.getJSONObject(24).getJSONObject("value").getInt("usa")
                + aqi.getJSONObject(25).getJSONObject("value").getInt("usa")) / 2, first.getQuality());
        // The hourly wind speed is carried in the lng field of the adapter's winds list.
        assertEquals(hourly.getJSONArray("wind").getJSONObject(24).getDouble("speed"), hourlyAdapter.getWinds().get(0).getLng(), 1e-9);

        // 2-hour rain: no curve here; the description
        WeatherHourRainCard rain = main.findViewById(R.id.hour_rain_card);
        // Where no rain is due, the card carries only the minutely description.
        assertEquals(result.getJSONObject("minutely").getString("description"), rain.weatherHint().toString());

        // 3 days (yesterday, today, tomorrow) and 15 days
        JSONArray temperature = daily.getJSONArray("temperature");
        for (int day = 0; day < 3; day++) {
            JSONObject t = temperature.getJSONObject(day);
            int id = new int[]{R.id.day1_temperature, R.id.day2_temperature, R.id.day3_temperature}[day];
            // The casts truncate toward zero, so a min of -2.6 and a max of 8.4 read "-2°~8°C".
            assertEquals((int) t.getDouble("min") + "°~" + (int) t.getDouble("max") + "°C", text(main, id));
        }
        RecyclerView days = main.findViewById(R.id.weekly_recycler);
        // There is one adapter item per daily entry. Only attached rows are checked, each against
        // the skycon at its own adapter position.
        assertEquals(temperature.length(), days.getAdapter().getItemCount());
        for (int i = 0; i < days.getChildCount(); i++) {
            View item = days.getChildAt(i);
            String skycon = daily.getJSONArray("skycon").getJSONObject(days.getChildAdapterPosition(item)).getString("value");
            assertEquals(WeatherUtils.getSkyText(main, skycon), ((TextView) item.findViewById(R.id.day_sky_des)).getText().toString());
        }

        // life index: cold risk, comfort, ultraviolet, car washing
        JSONObject lifeDaily = daily.getJSONObject("life_index");
        JSONObject lifeNow = realtime.getJSONObject("life_index");
        // The cold-risk and car-washing texts come from index 1 of the daily arrays, while comfort
        // and ultraviolet come from the realtime block.
        assertArrayEquals(new String[]{
                lifeDaily.getJSONArray("coldRisk").getJSONObject(1).getString("desc"),
                lifeNow.getJSONObject("comfort").getString("desc"),
                lifeNow.getJSONObject("ultraviolet").getString("desc"),
                lifeDaily.getJSONArray("carWashing").getJSONObject(1).getString("desc")},
                describes(main.findViewById(R.id.life_index_list)));

        // solar: tomorrow's sunrise and sunset, on the arc as it is drawn
        JSONObject astro = daily.getJSONArray("astro").getJSONObject(1);
        SunriseSunsetView solar = main.findViewById(R.id.sunrise_sunset);
        // Drawing into a bitmap the size of the view lets the shadow canvas record every text the
        // arc draws, and the times are then looked up in that record.
        Canvas canvas = new Canvas(Bitmap.createBitmap(solar.getWidth(), solar.getHeight(), Bitmap.Config.ARGB_8888));
        solar.draw(canvas);
        // The server gives 24-hour "HH:mm" times and the arc draws "h:mm" with no leading zero, so
        // "18:05" is expected as "6:05".
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm"), shown = new SimpleDateFormat("h:mm");
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        assertTrue(drawn.contains(shown.format(hhmm.parse(astro.getJSONObject("sunrise").getString("time")))));
        assertTrue(drawn.contains(shown.format(hhmm.parse(astro.getJSONObject("sunset").getString("time")))));

        // specialty: pressure, visibility, cloud cover, solar radiation
        assertArrayEquals(new String[]{
                realtime.getInt("pressure") / 100 + " hPa",
                (int) realtime.getDouble("visibility") + " km",
                (int) (realtime.getDouble("cloudrate") * 100) + " %",
                realtime.getInt("dswrf") + " W/m2"},
                describes(main.findViewById(R.id.specialty_card_list)));
    }

    @Test
    public void whereItWillRainTheCardDrawsTheTwoHourCurve() throws Exception {
        // Called before rainyPlace, which queries the server directly.
        Host.server();
        // The search returns {lat, lng}, the argument order mainScreen takes.
        double[] place = rainyPlace();
        WeatherActivity main = Screens.mainScreen(place[0], place[1]);
        JSONObject minutely = ForecastDataService.getInstance().getData().getJSONObject("result").getJSONObject("minutely");
        JSONArray twoHours = minutely.getJSONArray("precipitation_2h");

        HourRainCurveView curve = main.findViewById(R.id.hour_rain_curve);
        assertTrue(curve.isShown());
        double[] expected = new double[twoHours.length()];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = twoHours.getDouble(i);
        }
        // The curve must hold the two-hour series value for value.
        assertArrayEquals(expected, curve.getRains(), 1e-9);
        assertEquals(minutely.getString("description"), text(main, R.id.rain_hint));
        assertTrue(main.findViewById(R.id.rain_hint).isShown());
        assertTrue(!main.findViewById(R.id.norain_hint).isShown());
    }

    @Test
    public void aWindPushShowsTheWindAndPressureCardsOfThePlace() throws Exception {
        PushDetailsActivity page = pushPage("8");
        // The push page binds after it opens, so a non-empty maximum tip marks its data as shown.
        assertTrue(Host.await(() -> text(page, R.id.pressure_card_max_temp_tip).length() > 0));
        assertTrue(page.findViewById(R.id.pressure_card).isShown());
        JSONObject forecast = lastForecast(page);
        JSONArray pressure = forecast.getJSONObject("result").getJSONObject("hourly").getJSONArray("pressure");
        JSONArray wind = forecast.getJSONObject("result").getJSONObject("hourly").getJSONArray("wind");
        // The expected window is 24 hourly entries starting 24 steps past the current hour: at 9
        // o'clock, entries 33 through 56.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        // minSpeed starts at MAX_VALUE, so the first entry always replaces it.
        double maxSpeed = 0, minSpeed = Double.MAX_VALUE;
        for (int i = hour + 24; i < hour + 48; i++) {
            int hPa = (int) (pressure.getJSONObject(i).getDouble("value") / 100);
            max = Math.max(max, hPa);
            min = Math.min(min, hPa);
            double speed = wind.getJSONObject(i).getDouble("speed");
            maxSpeed = Math.max(maxSpeed, speed);
            minSpeed = Math.min(minSpeed, speed);
        }
        assertEquals(String.valueOf(max), text(page, R.id.pressure_card_max_temp_tip));
        assertEquals(String.valueOf(min), text(page, R.id.pressure_card_min_temp_tip));
        assertTrue(page.findViewById(R.id.wind_speed_card).isShown());
        // A tolerance just over 0.05 accepts a value shown with one decimal: a speed of 3.46 may
        // read 3.5.
        assertEquals(maxSpeed, Double.parseDouble(text(page, R.id.speed_card_max_temp_tip)), 0.051);
        assertEquals(minSpeed, Double.parseDouble(text(page, R.id.speed_card_min_temp_tip)), 0.051);
    }

    @Test
    public void aTemperaturePushShowsTheTemperatureDifferenceCard() throws Exception {
        PushDetailsActivity page = pushPage("3");
        RecyclerView lifeIndex = page.findViewById(R.id.life_index_list);
        assertTrue(Host.await(() -> lifeIndex.getAdapter() != null));
        assertTrue(page.findViewById(R.id.life_index_card).isShown());
        assertTrue(page.findViewById(R.id.temperature_difference_card).isShown());
    }

    /** The push page as a notification tap opens it: splash, main screen, then the page. */
    private static PushDetailsActivity pushPage(String type) throws Exception {
        Screens.device();
        // Storing "3" for firstLaunch, the value the guide stores, makes this launch skip the
        // guide and go straight on.
        new AppStatusDao().save("firstLaunch", "3");
        Intent tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("event_type_detail", type).putExtra("location", "116.4074,39.9042").putExtra("title", "Push");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // The skip button is clicked only once it is actually shown.
        Host.await(() -> Screens.find(splash.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view && v.isShown()) != null);
        Screens.find(splash.getWindow().getDecorView(), v -> v.getId() == R.id.skip_view).performClick();
        Activity main = Screens.follow(splash);
        // The main screen, started with the push extras, goes on to the push page, which is the
        // next activity followed.
        return (PushDetailsActivity) Screens.follow(main);
    }

    /** The forecast the push page asked the server for, fetched again the same way. */
    private static JSONObject lastForecast(Activity page) throws Exception {
        List<String> requests = Host.server().requests();
        String request = null;
        for (String r : requests) {
            // The loop keeps the last weather request in the list. substring(4) drops the leading
            // "GET ", which leaves the path and query to append to the host.
            if (r.startsWith("GET /v2/") && r.contains("/weather?")) {
                request = r.substring(4);
            }
        }
        // The comparison holds only while the server answers the same request with the same
        // forecast.
        return get("https://api.weatherapp.example" + request);
    }

    /** A place where the server's forecast has rain within two hours. */
    private static double[] rainyPlace() throws Exception {
        // The scan covers latitudes -40 to 60 in steps of 5 and longitudes -170 to 160 in steps of
        // 11: at most 21 × 31 = 651 queries, stopping at the first hit.
        for (double lat = -40; lat <= 60; lat += 5) {
            for (double lng = -170; lng <= 170; lng += 11) {
                JSONObject answer = get("https://api.weatherapp.example/v2/token/" + lng + "," + lat + "/weather?span=2&hourlysteps=0");
                JSONArray twoHours = answer.getJSONObject("result").getJSONObject("minutely").getJSONArray("precipitation_2h");
                for (int i = 0; i < twoHours.length(); i++) {
                    // The first point with any two-hour value above 0.03 is returned; if none has
                    // one, the search fails.
                    if (twoHours.getDouble(i) > 0.03) {
                        return new double[]{lat, lng};
                    }
                }
            }
        }
        throw new AssertionError("no rain anywhere");
    }

    private static JSONObject get(String url) throws Exception {
        // try-with-resources closes the stream, and the body is decoded as UTF-8 before parsing.
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static double value(JSONObject hourly, String key, int i) throws Exception {
        return hourly.getJSONArray(key).getJSONObject(i).getDouble("value");
    }

    /** The values a life-index style list shows, in order. */
    private static String[] describes(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so the values come out in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.life_index_describe)).getText().toString());
        }
        return texts.toArray(new String[0]);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
