/*
 * Turns weather-service JSON responses into the app's bean objects: notification activities,
 * daily, hourly and minutely forecasts, realtime conditions, typhoon tracks, weather alerts and
 * hourly pressure curves. Each public parser takes an already parsed org.json response and builds
 * one bean or list by walking a fixed key path under "result" or "activities". The daily, hourly,
 * minutely and realtime parsers first pass the response through isResultValid and return null if
 * it fails. A missing required key or an array too short for an index read raises JSONException to
 * the caller; only some optional fields are caught and defaulted. The parsers keep no state
 * between calls, so they can be called in any order.
 */
package com.alnenor.util;

import app.util.DisplayUtils;
import app.util.GsonUtil;

import android.content.Context;
import android.text.TextUtils;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.ActivityBean;
import com.alnenor.bean.AlertLevel;
import com.alnenor.bean.AlertType;
import com.alnenor.bean.Astro;
import com.alnenor.bean.DailyAqi;
import com.alnenor.bean.DailyForecast;
import com.alnenor.bean.DailyPrecipitation;
import com.alnenor.bean.DailySkycon;
import com.alnenor.bean.DailyTemperature;
import com.alnenor.bean.DailyWind;
import com.alnenor.bean.HourlyAqi;
import com.alnenor.bean.HourlyForecast;
import com.alnenor.bean.HourlyPrecipitation;
import com.alnenor.bean.HourlySkycon;
import com.alnenor.bean.HourlyTemperature;
import com.alnenor.bean.MinutelyForecast;
import com.alnenor.bean.PressureCurve;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.Sunrise;
import com.alnenor.bean.Sunset;
import com.alnenor.bean.Typhoon;
import com.alnenor.bean.TyphoonPoint;
import com.alnenor.bean.WeatherAlert;
import com.alnenor.bean.Wind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import comparator.WeatherAlertComparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.GeoPoint;

import app.layer.JsonUtils;

public class WeatherJsonParser {

    /**
     * Returns an empty list, not null, when "activities" is present but empty; a missing
     * "activities" key throws JSONException from getJSONArray instead.
     */
    public static List<ActivityBean> parseActivities(JSONObject response) throws JSONException {
        List<ActivityBean> activities = new ArrayList<>();
        JSONArray activitiesArray = response.getJSONArray("activities");
        // Early exit keeps an empty array from reaching the loop; the caller receives a new, empty
        // list.
        if (activitiesArray.length() == 0) {
            return activities;
        }
        for (int i = 0; i < activitiesArray.length(); i++) {
            JSONObject activity = activitiesArray.getJSONObject(i);
            String type = activity.getString("type");
            // Only entries whose "type" is exactly "notification" are kept; every other type,
            // including "typhoon" entries handled by parseTyphoons, is skipped here. An entry with
            // no "type" key throws JSONException.
            if ("notification".equals(type)) {
                // The whole activity object is turned back into text and deserialized by GsonUtil,
                // so the ActivityBean fields are filled by Gson's name matching rather than by
                // explicit key reads.
                ActivityBean gson = GsonUtil.fromJson(activity.toString(), ActivityBean.class);
                activities.add(gson);
            }
        }
        return activities;
    }

    /**
     * Returns null when isResultValid fails; otherwise each section (skycon, temperature, air
     * quality, precipitation, wind) is read from result.daily into its own list on the
     * DailyForecast, with no check that the lists have equal length or matching dates.
     */
    public static DailyForecast parseDailyForecast(JSONObject response) throws JSONException {
        if (!isResultValid(response)) {
            return null;
        }
        JSONObject result = response.getJSONObject("result");
        JSONObject daily = result.getJSONObject("daily");
        if (daily == null) {
            return null;
        }
        DailyForecast dailyForecast = new DailyForecast();
        // 天气状况
        JSONArray skycons = daily.getJSONArray("skycon");
        for (int i = 0; i < skycons.length(); i++) {
            JSONObject jsonSkycon = skycons.getJSONObject(i);
            DailySkycon dailySkycon = new DailySkycon();
            dailySkycon.setValue(jsonSkycon.getString("value"));
            dailySkycon.setDate(jsonSkycon.getString("date"));
            dailyForecast.getSkycon().add(dailySkycon);
        }
        // 平均、最低和最高气温
        JSONArray temperature = daily.getJSONArray("temperature");
        for (int i = 0; i < temperature.length(); i++) {
            JSONObject jsonTemperature = temperature.getJSONObject(i);
            DailyTemperature dailyTemperature = new DailyTemperature();
            dailyTemperature.setDate(jsonTemperature.getString("date"));
            dailyTemperature.setAvg(jsonTemperature.getDouble("avg"));
            dailyTemperature.setMax(jsonTemperature.getDouble("max"));
            dailyTemperature.setMin(jsonTemperature.getDouble("min"));
            dailyForecast.getTemperature().add(dailyTemperature);
        }
        // aqi
        JSONObject air_quality = daily.getJSONObject("air_quality");
        // Air quality values are nested one level deeper than the other sections:
        // daily.air_quality.aqi is the per-day array.
        JSONArray aqi = air_quality.getJSONArray("aqi");
        for (int i = 0; i < aqi.length(); i++) {
            JSONObject dailyAqiJson = aqi.getJSONObject(i);
            DailyAqi dailyAqi = new DailyAqi();
            dailyAqi.setDate(dailyAqiJson.getString("date"));
            // Each day's avg, max and min are objects, and only their "usa" member is read; a day
            // missing any of the three throws JSONException.
            double aqiAvg = dailyAqiJson.getJSONObject("avg").getDouble("usa");
            dailyAqi.setAvg(aqiAvg);
            double aqiMax = dailyAqiJson.getJSONObject("max").getDouble("usa");
            dailyAqi.setMax(aqiMax);
            double aqiMin = dailyAqiJson.getJSONObject("min").getDouble("usa");
            dailyAqi.setMin(aqiMin);
            dailyForecast.getAqi().add(dailyAqi);
        }
        // 降水强度
        JSONArray precipitation = daily.getJSONArray("precipitation");
        for (int i = 0; i < precipitation.length(); i++) {
            JSONObject dailyPrecipitationJson = precipitation.getJSONObject(i);
            DailyPrecipitation dailyPrecipitation = new DailyPrecipitation();
            dailyPrecipitation.setDate(dailyPrecipitationJson.getString("date"));
            dailyPrecipitation.setAvg(dailyPrecipitationJson.getDouble("avg"));
            dailyPrecipitation.setMax(dailyPrecipitationJson.getDouble("max"));
            dailyPrecipitation.setMin(dailyPrecipitationJson.getDouble("min"));
            dailyForecast.getPrecipitation().add(dailyPrecipitation);
        }
        // 风力风向
        JSONArray windJsonArray = daily.getJSONArray("wind");
        // These two arrays are read by the same index i as the main wind array, so each must have
        // at least as many entries as "wind", or getJSONObject(i) throws JSONException partway
        // through the loop.
        JSONArray morningWindJsonArray = daily.getJSONArray("wind_08h_20h");
        JSONArray afternoonWindJsonArray = daily.getJSONArray("wind_20h_32h");
        for (int i = 0; i < windJsonArray.length(); i++) {
            JSONObject windJson = windJsonArray.getJSONObject(i);
            String date = windJson.getString("date");
            Wind max = parseWind(windJson.getJSONObject("max"));
            Wind min = parseWind(windJson.getJSONObject("min"));
            Wind avg = parseWind(windJson.getJSONObject("avg"));
            // Only the "avg" member of each entry in the two extra wind arrays is kept; their max
            // and min are ignored.
            Wind morningWind = parseWind(morningWindJsonArray.getJSONObject(i).getJSONObject("avg"));
            Wind afternoonWind = parseWind(afternoonWindJsonArray.getJSONObject(i).getJSONObject("avg"));
            // Constructor order is max, min, avg, then the "wind_08h_20h" average, then the
            // "wind_20h_32h" average, then the date string.
            DailyWind dailyWind = new DailyWind(max, min, avg, morningWind, afternoonWind, date);
            dailyForecast.getWind().add(dailyWind);
        }
        return dailyForecast;
    }

    /**
     * Returns null when isResultValid fails; otherwise fills a HourlyForecast from result.hourly,
     * and also reads result.daily for sunrise and sunset, so a response without a daily section
     * throws JSONException even when the hourly data is complete.
     */
    public static HourlyForecast parseHourlyForecast(JSONObject response) throws JSONException {
        if (!isResultValid(response)) {
            return null;
        }
        JSONObject result = response.getJSONObject("result");
        JSONObject hourly = result.getJSONObject("hourly");
        if (hourly == null) {
            return null;
        }
        HourlyForecast hourlyForecast = new HourlyForecast();
        // description
        hourlyForecast.setDescription(hourly.getString("description"));
        // 天气状况
        JSONArray skycon = hourly.getJSONArray("skycon");
        for (int i = 0; i < skycon.length(); i++) {
            JSONObject hourlyskycon = skycon.getJSONObject(i);
            HourlySkycon hourlySkycon = new HourlySkycon();
            hourlySkycon.setValue(hourlyskycon.getString("value"));
            hourlySkycon.setDatetime(hourlyskycon.getString("datetime"));
            hourlyForecast.getSkycon().add(hourlySkycon);
        }
        // aqi
        JSONObject air_quality = hourly.getJSONObject("air_quality");
        JSONArray aqi = air_quality.getJSONArray("aqi");
        for (int i = 0; i < aqi.length(); i++) {
            JSONObject hourlyAqiJson = aqi.getJSONObject(i);
            HourlyAqi hourlyAqi = new HourlyAqi();
            // The hourly AQI value is read as an int from the "usa" member of "value"; unlike
            // parseRealtimeData there is no -1 default, so a missing member throws.
            int usa = hourlyAqiJson.getJSONObject("value").getInt("usa");
            hourlyAqi.setValue(usa);
            hourlyAqi.setDatetime(hourlyAqiJson.getString("datetime"));
            hourlyForecast.getAqi().add(hourlyAqi);
        }
        // 气温
        JSONArray temperature = hourly.getJSONArray("temperature");
        for (int i = 0; i < temperature.length(); i++) {
            JSONObject jsonTemperature = temperature.getJSONObject(i);
            HourlyTemperature hourlyTemperature = new HourlyTemperature();
            double value = jsonTemperature.getDouble("value");
            // The raw temperature is passed through DisplayUtils.getTemperatureValue before
            // storage, so the stored value is the display-converted value rather than the raw JSON
            // number.
            hourlyTemperature.setValue(DisplayUtils.getTemperatureValue(value));
            hourlyTemperature.setDatetime(jsonTemperature.getString("datetime"));
            hourlyForecast.getTemperature().add(hourlyTemperature);
        }
        // 风力风向
        JSONArray wind = hourly.getJSONArray("wind");
        for (int i = 0; i < wind.length(); i++) {
            JSONObject jsonWind = wind.getJSONObject(i);
            double direction = jsonWind.getDouble("direction");
            double speed = jsonWind.getDouble("speed");
            String datetime = jsonWind.getString("datetime");
            // Wind samples are stored as GeoPoint objects: the lat slot holds the direction and
            // the lng slot holds the speed, so code reading getWind must interpret them that way.
            GeoPoint point = new GeoPoint();
            point.setLat(direction);
            point.setLng(speed);
            point.setDatetime(datetime);
            hourlyForecast.getWind().add(point);
        }
        // 降水强度
        JSONArray precipitation = hourly.getJSONArray("precipitation");
        for (int i = 0; i < precipitation.length(); i++) {
            JSONObject jsonPrecipitation = precipitation.getJSONObject(i);
            HourlyPrecipitation hourlyPrecipitation = new HourlyPrecipitation();
            hourlyPrecipitation.setValue(jsonPrecipitation.getDouble("value"));
            hourlyPrecipitation.setDatetime(jsonPrecipitation.getString("datetime"));
            hourlyForecast.getPrecipitation().add(hourlyPrecipitation);
        }
        // Sunrise and sunset come from result.daily.astro, one Astro per day, each keeping only
        // the "time" strings of its sunrise and sunset objects.
        JSONArray astro = result.getJSONObject("daily").getJSONArray("astro");
        for (int i = 0; i < astro.length(); i++) {
            JSONObject astroObject = astro.getJSONObject(i);
            Astro hourlyAstro = new Astro();
            hourlyAstro.setDate(astroObject.getString("date"));
            Sunrise sunrise = new Sunrise();
            sunrise.setTime(astroObject.getJSONObject("sunrise").getString("time"));
            Sunset sunset = new Sunset();
            sunset.setTime(astroObject.getJSONObject("sunset").getString("time"));
            hourlyAstro.setSunrise(sunrise);
            hourlyAstro.setSunset(sunset);
            hourlyForecast.getAstro().add(hourlyAstro);
        }
        return hourlyForecast;
    }

    /**
     * Returns null when isResultValid fails; otherwise copies the minutely description, datasource
     * and two plain number arrays, plus the top-level forecast keypoint.
     */
    public static MinutelyForecast parseMinutelyForecast(JSONObject response) throws JSONException {
        if (!isResultValid(response)) {
            return null;
        }
        JSONObject result = response.getJSONObject("result");
        JSONObject minutely = result.getJSONObject("minutely");
        if (minutely == null) {
            return null;
        }
        MinutelyForecast minutelyForecast = new MinutelyForecast();
        minutelyForecast.setDescription(minutely.getString("description"));
        JSONArray precipitation = minutely.getJSONArray("precipitation");
        for (int i = 0; i < precipitation.length(); i++) {
            // Array elements are bare numbers, not objects, so each is read by position with
            // getDouble and appended in order.
            double aDouble = precipitation.getDouble(i);
            minutelyForecast.getPrecipitation().add(aDouble);
        }
        String datasourceString = minutely.getString("datasource");
        minutelyForecast.setDatasource(datasourceString);
        JSONArray precipitation2Hour = minutely.getJSONArray("precipitation_2h");
        for (int i = 0; i < precipitation2Hour.length(); i++) {
            double aDouble = precipitation2Hour.getDouble(i);
            minutelyForecast.getPrecipitation2h().add(aDouble);
        }

        // The keypoint text sits on result itself, not inside the minutely object, so it is read
        // from the outer object.
        String forecastKeypoint = result.getString("forecast_keypoint");
        minutelyForecast.setForecastKeypoint(forecastKeypoint);

        return minutelyForecast;
    }

    /**
     * Builds a RealtimeData from result.realtime, and when context is non-null also adds
     * tomorrow's values from result.daily and several life index descriptions. Required keys such
     * as temperature, humidity, skycon, wind and the AQI description throw JSONException when
     * absent, while several pollutant and life index fields fall back to defaults.
     */
    public static RealtimeData parseRealtimeData(Context context, JSONObject response) throws JSONException {
        if (!isResultValid(response)) {
            return null;
        }
        JSONObject result = response.getJSONObject("result");
        JSONObject realtime = result.getJSONObject("realtime");
        if (realtime == null) {
            return null;
        }
        RealtimeData realtimeData = new RealtimeData();
        double temperature = realtime.getDouble("temperature");
        realtimeData.setTemperature(temperature);
        realtimeData.setApparentTemperature(realtime.getDouble("apparent_temperature"));
        JSONObject air_quality = realtime.getJSONObject("air_quality");
        JSONObject aqi = air_quality.getJSONObject("aqi");
        // optInt yields -1 when "usa" is missing or cannot be read as an int, so -1 marks an
        // unknown realtime AQI.
        int usa = aqi.optInt("usa", -1);
        realtimeData.setAqi(usa);
        JSONObject description = air_quality.getJSONObject("description");
        String alert = description.getString("usa");
        realtimeData.setAqiDescription(alert);
        // pm25, visibility, pressure and dswrf are read through JsonUtils helpers instead of
        // direct getInt calls.
        int pm25Value = JsonUtils.getIntOrZero(air_quality, "pm25");
        realtimeData.setPm25(pm25Value);
        // visibility
        int v = JsonUtils.getIntOrZero(realtime, "visibility");
        realtimeData.setVisibility(v);
        // cloudrate
        double cloudrate = JsonUtils.getDoubleOrZero(realtime, "cloudrate");
        // The JSON cloud rate is scaled by 100 before storage, so 0.35 is stored as 35.0.
        realtimeData.setCloudrate(cloudrate * 100);
        //pressure
        double pressure = JsonUtils.getIntOrZero(realtime, "pressure") / 100.;
        realtimeData.setPressure(pressure);
        //dswrf
        int dswrf = JsonUtils.getIntOrZero(realtime, "dswrf");
        realtimeData.setDswrf(dswrf);
        // pm10
        if (air_quality.has("pm10") && !air_quality.isNull("pm10")) {
            realtimeData.setPm10(air_quality.getInt("pm10"));
        } else {
            realtimeData.setPm10(0);
        }
        // co
        if (air_quality.has("co") && !air_quality.isNull("co")) {
            realtimeData.setCo(air_quality.getDouble("co"));
        } else {
            realtimeData.setCo(0.0);
        }
        // so2
        if (air_quality.has("so2") && !air_quality.isNull("so2")) {
            realtimeData.setSo2(air_quality.getInt("so2"));
        } else {
            realtimeData.setSo2(0);
        }
        // no2
        if (air_quality.has("no2") && !air_quality.isNull("no2")) {
            realtimeData.setNo2(air_quality.getInt("no2"));
        } else {
            realtimeData.setNo2(0);
        }
        // o3
        if (air_quality.has("o3") && !air_quality.isNull("o3")) {
            realtimeData.setO3(air_quality.getInt("o3"));
        } else {
            realtimeData.setO3(0);
        }
        double humidity = realtime.getDouble("humidity");
        realtimeData.setHumidity(humidity);
        String skycon = realtime.getString("skycon");
        realtimeData.setSkycon(skycon);
        // Direction and speed come from the same "wind" object, which is looked up twice; a
        // missing "wind" throws JSONException before either is set.
        realtimeData.setWindDirection(realtime.getJSONObject("wind").getDouble("direction"));
        realtimeData.setWindSpeed(realtime.getJSONObject("wind").getDouble("speed"));


        JSONObject daily = result.getJSONObject("daily");
        // Everything below depends on the daily section and needs a Context for the ultraviolet
        // fallback string, so with a null context the tomorrow, cold risk, ultraviolet, comfort,
        // car washing and precipitation distance fields are never set.
        if (daily != null && context != null) {

            JSONArray temperatureArray = daily.getJSONArray("temperature");

            if (temperatureArray != null) {
                // Index 1 is read as tomorrow's entry, so the daily temperature array needs at
                // least two entries or getJSONObject throws JSONException.
                JSONObject tomorrowTemperatureArray = temperatureArray.getJSONObject(1);
                // A temperatureUnit of 0 gives a °C suffix and any other value gives °F. If
                // getTemperatureValue returns 12 for the minimum and 20 for the maximum, the
                // stored text is "12°~20°C".
                if (AlnenorApplicationLike.temperatureUnit == 0) {
                    realtimeData.setTomorrowTemperature(DisplayUtils.getTemperatureValue(tomorrowTemperatureArray.getDouble("min")) + "°" + "~" + (DisplayUtils.getTemperatureValue(tomorrowTemperatureArray.getDouble("max")))
                            + "°C");
                } else {
                    realtimeData.setTomorrowTemperature(DisplayUtils.getTemperatureValue(tomorrowTemperatureArray.getDouble("min")) + "°" + "~" + (DisplayUtils.getTemperatureValue(tomorrowTemperatureArray.getDouble("max")))
                            + "°F");
                }
            }

            JSONObject lifeIndexDaily = daily.getJSONObject("life_index");
            JSONObject lifeIndexRealtime = realtime.getJSONObject("life_index");
            JSONArray coldRisk = lifeIndexDaily.getJSONArray("coldRisk");
            // Unlike the temperature read above, cold risk is guarded by a length check, so an
            // array with fewer than two entries leaves the value unset instead of throwing.
            if (coldRisk != null && coldRisk.length() > 1) {
                JSONObject tomorrowColdRisk = coldRisk.getJSONObject(1);
                realtimeData.setColdRisk(tomorrowColdRisk.getString("desc"));
            }
            // Any failure reading the realtime ultraviolet description, such as a missing key, is
            // replaced by the localized R.string.uv_weak text, so ultraviolet is set whenever this
            // block runs.
            try {
                JSONObject ultraviolet = lifeIndexRealtime.getJSONObject("ultraviolet");
                realtimeData.setUltraviolet(ultraviolet.getString("desc"));
            } catch (Exception e) {
                realtimeData.setUltraviolet(context.getString(R.string.uv_weak));
            }
            // A missing comfort entry is swallowed and comfort keeps whatever default RealtimeData
            // has; no fallback text is set.
            try {
                JSONObject comfort = lifeIndexRealtime.getJSONObject("comfort");
                realtimeData.setComfort(comfort.getString("desc"));
            } catch (Exception e) {
            }
            // Like cold risk, car washing uses entry 1 only when the array has more than one
            // entry.
            JSONArray carWashing = lifeIndexDaily.getJSONArray("carWashing");
            if (carWashing != null && carWashing.length() > 1) {
                JSONObject tomorrowCarWashing = carWashing.getJSONObject(1);
                realtimeData.setCarWashing(tomorrowCarWashing.getString("desc"));
            }
            // Distance is set only when precipitation.nearest.distance is found and readable as an
            // int; a JSONException anywhere in the chain leaves it at its default.
            try {
                // 降雨距离
                JSONObject precipitationObj = realtime.getJSONObject("precipitation");
                JSONObject nearest = precipitationObj.getJSONObject("nearest");
                int distance = nearest.getInt("distance");
                realtimeData.setPrecipitationDistance(distance);
            } catch (JSONException e) {
            }
        }

        return realtimeData;
    }

    /**
     * Returns null for a null or empty input string, text that is not a JSON object, or a missing
     * key; JSONException never reaches the caller.
     */
    public static String getJsonString(String jsonString, String key) {
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                return jsonObject.getString(key);
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Collects only "typhoon" activities into Typhoon beans with their past track and forecast
     * track. A missing or empty "activities" array gives an empty list, but any missing required
     * field inside a typhoon entry throws.
     */
    public static List<Typhoon> parseTyphoons(JSONObject response) throws Exception {
        List<Typhoon> typhoons = new ArrayList<>();
        // optJSONArray returns null instead of throwing when the key is absent, so a response
        // without activities is treated the same as an empty array.
        JSONArray activities = response.optJSONArray("activities");
        if (activities == null || activities.length() == 0) {
            return typhoons;
        }
        for (int i = 0; i < activities.length(); i++) {
            JSONObject activity = activities.getJSONObject(i);
            String type = activity.getString("type");
            if ("typhoon".equals(type)) {
                Typhoon typhoon = new Typhoon();
                long distance = activity.getLong("distance");
                typhoon.setDistance(distance);
                long latency = activity.getLong("latency");
                typhoon.setLatency(latency);
                String tfid = activity.getString("tfid");
                typhoon.setTfid(tfid);
                String name = activity.getString("name");
                typhoon.setName(name);
                String movespeed = activity.getString("movespeed");
                typhoon.setMoveSpeed(movespeed);
                String strong = activity.getString("strong");
                typhoon.setStrong(strong);
                String power = activity.getString("power");
                typhoon.setPower(power);
                // Landfall address and time may be JSON null; both become empty strings then,
                // while a key that is missing entirely still throws JSONException.
                String landAddress = activity.isNull("land_address") ? "" : activity.getString("land_address");
                typhoon.setLandAddress(landAddress);
                String landTime = activity.isNull("land_time") ? "" : activity.getString("land_time");
                typhoon.setLandTime(landTime);
                String radius10 = activity.getString("radius10");
                typhoon.setRadius10(radius10);
                String radius7 = activity.getString("radius7");
                typhoon.setRadius7(radius7);
                JSONArray jsonLocation = activity.getJSONArray("location");
                // Location is a two-element array read as strings, position 0 as latitude and
                // position 1 as longitude, then joined with a comma: ["21.5","118.2"] becomes
                // "21.5,118.2".
                String lat = jsonLocation.getString(0);
                String lng = jsonLocation.getString(1);
                typhoon.setLocation(lat + "," + lng);
                List<TyphoonPoint> points1 = new ArrayList<>();
                // Observed track points carry movement direction and speed, "jl", "ckposition" and
                // both wind radii; every one is required and read as a string.
                JSONArray jsonTyphoonPoints = activity.getJSONArray("points");
                for (int i2 = 0; i2 < jsonTyphoonPoints.length(); i2++) {
                    JSONObject jsonTyphoonPoint = jsonTyphoonPoints.getJSONObject(i2);
                    TyphoonPoint typhoonPoint = new TyphoonPoint();
                    String lat1 = jsonTyphoonPoint.getString("lat");
                    typhoonPoint.setLat(lat1);
                    String lng1 = jsonTyphoonPoint.getString("lng");
                    typhoonPoint.setLng(lng1);
                    String movedirection = jsonTyphoonPoint.getString("movedirection");
                    typhoonPoint.setMoveDirection(movedirection);
                    String movespeed1 = jsonTyphoonPoint.getString("movespeed");
                    typhoonPoint.setMoveSpeed(movespeed1);
                    String jl = jsonTyphoonPoint.getString("jl");
                    typhoonPoint.setJl(jl);
                    String ckposition = jsonTyphoonPoint.getString("ckposition");
                    typhoonPoint.setCkposition(ckposition);
                    String power1 = jsonTyphoonPoint.getString("power");
                    typhoonPoint.setPower(power1);
                    String pressure = jsonTyphoonPoint.getString("pressure");
                    typhoonPoint.setPressure(pressure);
                    String radius101 = jsonTyphoonPoint.getString("radius10");
                    typhoonPoint.setRadius10(radius101);
                    String radius71 = jsonTyphoonPoint.getString("radius7");
                    typhoonPoint.setRadius7(radius71);
                    String speed1 = jsonTyphoonPoint.getString("speed");
                    typhoonPoint.setSpeed(speed1);
                    String strong1 = jsonTyphoonPoint.getString("strong");
                    typhoonPoint.setStrong(strong1);
                    String time1 = jsonTyphoonPoint.getString("time");
                    typhoonPoint.setTime(time1);
                    points1.add(typhoonPoint);
                }
                typhoon.setPoints(points1);
                List<TyphoonPoint> points2 = new ArrayList<>();
                // Forecast points read a smaller set of fields than the observed points, and their
                // movement, "jl", "ckposition" and radius fields stay unset.
                JSONArray jsonForecastPoints = activity.getJSONArray("forecast");
                for (int i2 = 0; i2 < jsonForecastPoints.length(); i2++) {
                    JSONObject jsonTyphoonPoint = jsonForecastPoints.getJSONObject(i2);
                    TyphoonPoint typhoonPoint = new TyphoonPoint();
                    String lat1 = jsonTyphoonPoint.getString("lat");
                    typhoonPoint.setLat(lat1);
                    String lng1 = jsonTyphoonPoint.getString("lng");
                    typhoonPoint.setLng(lng1);
                    String power1 = jsonTyphoonPoint.getString("power");
                    typhoonPoint.setPower(power1);
                    String pressure = jsonTyphoonPoint.getString("pressure");
                    typhoonPoint.setPressure(pressure);
                    String speed1 = jsonTyphoonPoint.getString("speed");
                    typhoonPoint.setSpeed(speed1);
                    String strong1 = jsonTyphoonPoint.getString("strong");
                    typhoonPoint.setStrong(strong1);
                    String time1 = jsonTyphoonPoint.getString("time");
                    typhoonPoint.setTime(time1);
                    // The forecast flag is what separates these points from the observed track
                    // once both lists are held on the Typhoon.
                    typhoonPoint.setForecast(true);
                    points2.add(typhoonPoint);
                }
                typhoon.setForecastPoints(points2);
                // Name info is built as meaning followed by the country in parentheses, for
                // example "Dragon(Japan)".
                String meaning = activity.getJSONObject("typhoon_name_info").getString("meaning");
                String country = activity.getJSONObject("typhoon_name_info").getString("country");
                typhoon.setNameInfo(meaning + "(" + country + ")");
                typhoons.add(typhoon);
            }
        }
        return typhoons;
    }

    /**
     * Returns null when status is not "ok" or the alert content array is missing or empty, but an
     * empty list when content exists and no item has request_status "ok". The resulting list is
     * sorted with WeatherAlertComparator before return.
     */
    public static List<WeatherAlert> parseWeatherAlerts(Context context, JSONObject response) throws JSONException {
        // Status is read directly rather than through isResultValid, so a response without
        // "status" throws JSONException here.
        String status = response.getString("status");
        if (!status.equalsIgnoreCase("ok")) {
            return null;
        }
        JSONArray weatherAlertArray = null;
        // A missing result, alert or content key is caught and printed, leaving the array null so
        // the method returns null instead of throwing.
        try {
            weatherAlertArray = response.getJSONObject("result").getJSONObject("alert").getJSONArray("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (weatherAlertArray == null || weatherAlertArray.length() == 0) {
            return null;
        }
        List<WeatherAlert> weatherAlerts = new ArrayList<>();
        for (int index = 0; index < weatherAlertArray.length(); index++) {
            JSONObject weatherAlertItem = weatherAlertArray.getJSONObject(index);
            String requestStatus = weatherAlertItem.getString("request_status");
            // Items whose own request_status is not "ok" are skipped without error.
            if (TextUtils.equals(requestStatus, "ok")) {
                String code = weatherAlertItem.getString("code");
                WeatherAlert weatherAlert = new WeatherAlert();
                weatherAlert.setCode(code);
                weatherAlert.setDescription(weatherAlertItem.getString("description"));
                weatherAlert.setLocation(weatherAlertItem.getString("location"));
                weatherAlert.setProvince(weatherAlertItem.getString("province"));
                weatherAlert.setCity(weatherAlertItem.getString("city"));
                weatherAlert.setCounty(weatherAlertItem.getString("county"));
                weatherAlert.setAlertId(weatherAlertItem.getString("alertId"));
                weatherAlert.setRegionId(weatherAlertItem.getString("regionId"));
                weatherAlert.setPubTimestamp(weatherAlertItem.getLong("pubtimestamp"));
                weatherAlert.setTitle(weatherAlertItem.getString("title"));
                // The alert code is split after its second character: the first two characters
                // pick the type and the rest picks the level, so "0902" gives type "09" and level
                // "02". A code shorter than two characters makes substring throw
                // StringIndexOutOfBoundsException.
                AlertType alertType = DisplayUtils.getAlertType(context, code.substring(0, 2));
                AlertLevel alertLevel = DisplayUtils.getAlertLevel(context, code.substring(2));
                // Small and large icon resources are chosen from the type and level codes together
                // and stored on the AlertType, so the alert carries its icons with it.
                int alertIconIs = DisplayUtils.getAlertIconIs(alertType.getCode(), alertLevel.getCode());
                int alertIconIl = DisplayUtils.getAlertIconIl(alertType.getCode(), alertLevel.getCode());
                alertType.setIconIs(alertIconIs);
                alertType.setIconIl(alertIconIl);
                weatherAlert.setAlertType(alertType);
                weatherAlert.setAlertLevel(alertLevel);
                weatherAlerts.add(weatherAlert);
            }
        }
        // Sorting happens in place after filtering, so the returned order is whatever
        // WeatherAlertComparator defines, not the order of the JSON array.
        Collections.sort(weatherAlerts, new WeatherAlertComparator());
        return weatherAlerts;
    }

    /**
     * Never throws: any exception is printed and the points parsed before the failure are
     * returned, so a bad entry midway yields a partial list and a missing hourly pressure array
     * yields an empty one.
     */
    public static List<PressureCurve> parsePressureCurves(Context context, JSONObject response){
        List<PressureCurve> pressureCurves = new ArrayList<>();
        try {
            JSONObject result = response.getJSONObject("result");
            JSONObject hourly = result.getJSONObject("hourly");
            JSONArray pressureArray = hourly.getJSONArray("pressure");
            for (int i = 0; i < pressureArray.length(); i++) {
                JSONObject pressureItem = pressureArray.getJSONObject(i);
                // The raw value is divided by 100 and truncated toward zero by the int cast, so
                // 101325.7 becomes 1013.
                int pressure = (int) (pressureItem.getDouble("value") / 100D);
                String datetime =pressureItem.getString("datetime");
                // Every curve point starts with 0.0F as its third constructor argument.
                PressureCurve pressureCurve = new PressureCurve(pressure, datetime, 0.0F);
                pressureCurves.add(pressureCurve);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pressureCurves;
    }

    /**
     * Reads one wind object into a Wind; both "direction" and "speed" are required. Note the
     * constructor takes speed first, then direction, the reverse of the read order.
     */
    private static Wind parseWind(JSONObject windJson) throws JSONException {
        double direction = windJson.getDouble("direction");
        double speed = windJson.getDouble("speed");
        return new Wind(speed, direction);
    }



    /**
     * True only when response is non-null, has both "status" and "result", and status equals "ok"
     * ignoring case. A "result" value that is not a JSON object throws JSONException from
     * getJSONObject instead of returning false.
     */
    public static boolean isResultValid(JSONObject response) throws JSONException {
        if (response != null
                && response.has("status")
                && response.has("result")) {
            return response.getString("status").equalsIgnoreCase("ok")
                    && response.getJSONObject("result") != null;
        }
        return false;
    }
}
