/*
 * Runs WeatherJsonParser on JSON built in the test: forecast wraps a fixed realtime and daily
 * block around a caller's alert list, and alert builds one alert entry. The tests cover when a
 * result is valid, which realtime values fall back to defaults, and how alerts are filtered,
 * ordered and given a level and type from their code.
 */
package com.alnenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alnenor.activity.R;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.WeatherAlert;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules of the forecast parser: validity, units, optional values and alerts. */
@RunWith(RobolectricTestRunner.class)
public class WeatherJsonParserTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * realtimeExtra is spliced into the realtime object after life_index, so a non-empty value
     * must start with a comma; alerts is a comma-joined list of alert entries, and "" leaves the
     * content array empty.
     */
    private static JSONObject forecast(String realtimeExtra, String alerts) throws Exception {
        return new JSONObject("{\"status\":\"ok\",\"result\":{\"realtime\":{\"temperature\":21.5,"
                + "\"apparent_temperature\":20.1,\"humidity\":0.6,\"skycon\":\"LIGHT_RAIN\","
                + "\"wind\":{\"direction\":90,\"speed\":12},\"air_quality\":{\"aqi\":{},\"description\":{\"usa\":\"Good\"}},"
                + "\"life_index\":{}" + realtimeExtra + "},"
                + "\"daily\":{\"temperature\":[{\"min\":10,\"max\":18},{\"min\":12.4,\"max\":20.6}],\"life_index\":{\"coldRisk\":[{\"desc\":\"Low\"}],"
                + "\"carWashing\":[{\"desc\":\"No\"},{\"desc\":\"Suitable\"}]}},"
                + "\"alert\":{\"content\":[" + alerts + "]}}}");
    }

    /**
     * Each entry gets alertId "a" plus its code and the given pubtimestamp; status goes into
     * request_status, which the parser filters on.
     */
    private static String alert(String code, String status, long time) {
        return "{\"request_status\":\"" + status + "\",\"code\":\"" + code + "\",\"title\":\"t\",\"description\":\"d\","
                + "\"location\":\"l\",\"province\":\"p\",\"city\":\"c\",\"county\":\"k\",\"alertId\":\"a" + code + "\","
                + "\"regionId\":\"r\",\"pubtimestamp\":" + time + "}";
    }

    @Test
    public void aResultIsValidOnlyWithStatusOkAndAResult() throws Exception {
        // Upper-case "OK" passes while the fixtures use "ok", so the status check ignores case; a
        // missing result fails even with a good status.
        assertTrue(WeatherJsonParser.isResultValid(new JSONObject("{\"status\":\"OK\",\"result\":{}}")));
        assertFalse(WeatherJsonParser.isResultValid(new JSONObject("{\"status\":\"failed\",\"result\":{}}")));
        assertFalse(WeatherJsonParser.isResultValid(new JSONObject("{\"status\":\"ok\"}")));
        assertNull(WeatherJsonParser.parseRealtimeData(context, new JSONObject("{\"status\":\"failed\",\"result\":{}}")));
    }

    @Test
    public void realtimeValuesWithOptionalOnesDefaulted() throws Exception {
        RealtimeData now = WeatherJsonParser.parseRealtimeData(context, forecast("", ""));
        assertEquals(21.5, now.getTemperature(), 1e-9);
        assertEquals("LIGHT_RAIN", now.getSkycon());
        assertEquals("Good", now.getAirQuality());
        // The aqi object is empty and pm25 is absent, giving -1 and 0.
        assertEquals(-1, now.getAqi());
        assertEquals(0, now.getPm25());
        // Daily carWashing has two entries and the second, "Suitable", is read; coldRisk has only
        // one, and its index comes back null.
        assertEquals("Suitable", now.getCarWashingIndex());
        assertNull(now.getColdIndex());
        // The realtime life_index is empty, and the UV text is the uv_weak string.
        assertEquals(context.getString(R.string.uv_weak), now.getUltravioletIndex());
    }

    @Test
    public void alertsKeepTheOkOnesWithTypeAndLevelFromTheCode() throws Exception {
        List<WeatherAlert> alerts = WeatherJsonParser.parseWeatherAlerts(context, forecast("",
                alert("0201", "ok", 100) + "," + alert("0503", "ok", 50) + "," + alert("0104", "failed", 10)));
        assertEquals(2, alerts.size());
        assertEquals("0503", alerts.get(0).getCode());
        assertEquals(R.string.alert_orange, alerts.get(0).getAlertLevel().getCode());
        assertEquals(R.string.alert_blue, alerts.get(1).getAlertLevel().getCode());
        // An empty alert list gives null, not an empty list.
        assertNull(WeatherJsonParser.parseWeatherAlerts(context, forecast("", "")));
        // a white alert has no artwork but is still listed
        List<WeatherAlert> white = WeatherJsonParser.parseWeatherAlerts(context, forecast("", alert("0200", "ok", 1)));
        assertEquals(R.string.alert_white, white.get(0).getAlertLevel().getCode());
        assertEquals(0, white.get(0).getAlertType().getAlertIconRes());
    }
}
