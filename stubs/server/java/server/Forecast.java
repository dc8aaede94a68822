/*
 * Turns a place and a moment into a forecast answer made of nested maps built with
 * StandInServer.obj, keeping no state beyond the constructor's fields. Every weather value comes
 * from at(), which mixes smooth() noise, seeded from the coordinates, with closed-form seasonal,
 * daily and solar curves, so equal inputs give equal outputs. result() samples at() by the hour
 * for the hourly block and by the minute for the two-hour radar block, and through day() for the
 * daily aggregates. It then joins these with texts looked up in the request's language. The time
 * zone is taken from longitude alone, one hour per 15 degrees.
 */
package server;

import static server.StandInServer.obj;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Plausible weather for one place, computed from its latitude, longitude and the time: the same
 * place and hour always give the same values. Temperatures are in °C, wind in km/h, pressure in Pa,
 * hourly precipitation in mm/h and minutely precipitation as radar intensity (0 to 1).
 */
final class Forecast {
    /**
     * Indexed by the class skycon() picks: under 2.5, under 8, under 16, and from 16 mm/h on.
     */
    private static final String[] RAIN = {"LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN", "STORM_RAIN"};
    private static final String[] SNOW = {"LIGHT_SNOW", "MODERATE_SNOW", "HEAVY_SNOW", "STORM_SNOW"};

    /** The weather of one moment. */
    private static final class Sample {
        double temp, apparent, precip, cloud, humidity, windSpeed, windDir, pressure, visibility, dswrf;
        int aqi;
        String skycon;
    }

    /** One local day: aggregates over its 24 hours, plus the night after it for wind_20h_32h. */
    private static final class Day {
        String date, skycon, sunrise, sunset;
        /**
         * The minimums start above anything at() produces (temperature stays far below 99,
         * precipitation below 9 mm/h, aqi at most 400) and the maximums start at or below the
         * lowest value, so the first hour replaces them.
         */
        double tMin = 99, tMax = -99, tSum, pMin = 99, pMax, pSum, aqiMin = 999, aqiMax, aqiSum, cloudSum, dswrfMax;
        Sample windMin, windMax;
        /**
         * East and north wind components, each averaged by add(): wind over hours 0 to 23, windDay
         * over 8 to 19, windNight over 20 to 31, which runs into the next morning.
         */
        double[] wind = new double[2], windDay = new double[2], windNight = new double[2];
    }

    private final double lat;
    private final double lng;
    private final long tzShift;
    private final long seed;
    private final JsonObject texts;
    private final boolean imperial;

    Forecast(double lat, double lng, JsonObject texts, boolean imperial) {
        this.lat = lat;
        this.lng = lng;
        this.texts = texts;
        this.imperial = imperial;
        // A whole-hour offset in seconds: lng 116.4 gives round(7.76) = 8, so 28800.
        tzShift = Math.round(lng / 15) * 3600;
        // Coordinates rounded to hundredths feed the noise seed: lat 39.9, lng 116.4 give 3990 *
        // 100003 + 11640, so places with the same rounded coordinates share the same noise.
        seed = Math.round(lat * 100) * 100003L + Math.round(lng * 100);
    }

    long tzShift() {
        return tzShift;
    }

    /** The whole forecast answer (without status and alerts) for the query of the app. */
    Map<String, Object> result(long nowSec, int span, int dailyStart, int hourlySteps) {
        // floorDiv keeps the local day right for negative shifts and times before 1970.
        long today = Math.floorDiv(nowSec + tzShift, 86400);
        long firstDay = today + dailyStart;
        // The UTC hour of local midnight; with whole-hour shifts the division is exact.
        long firstHour = (firstDay * 86400 - tzShift) / 3600;

        List<Object> skycon = new ArrayList<>(), temperature = new ArrayList<>(), precipitation = new ArrayList<>();
        List<Object> wind = new ArrayList<>(), aqi = new ArrayList<>(), pressure = new ArrayList<>();
        List<Object> humidity = new ArrayList<>(), cloudrate = new ArrayList<>();
        // Hours run from local midnight of firstDay, not from now, so with dailyStart 0 the first
        // entries lie in the past.
        for (int i = 0; i < hourlySteps; i++) {
            long hour = firstHour + i;
            Sample s = at(hour);
            String datetime = dateTime(hour * 3600);
            skycon.add(obj("datetime", datetime, "value", s.skycon));
            temperature.add(obj("datetime", datetime, "value", r1(s.temp)));
            precipitation.add(obj("datetime", datetime, "value", r2(s.precip)));
            wind.add(obj("datetime", datetime, "speed", r1(s.windSpeed), "direction", r1(s.windDir)));
            aqi.add(obj("datetime", datetime, "value", obj("chn", s.aqi, "usa", s.aqi)));
            pressure.add(obj("datetime", datetime, "value", Math.round(s.pressure)));
            humidity.add(obj("datetime", datetime, "value", r2(s.humidity)));
            cloudrate.add(obj("datetime", datetime, "value", r2(s.cloud)));
        }

        List<Day> days = new ArrayList<>();
        for (long d = firstDay; d <= firstDay + span; d++) {
            days.add(day(d));
        }
        // Aggregated apart from days because firstDay is later than today when dailyStart is
        // positive, yet the texts always speak of today and tomorrow.
        Day todays = day(today);
        Day tomorrows = day(today + 1);

        // Fractional hours let smooth() interpolate inside the hour, so each minute gets its own
        // value.
        Sample now = at(nowSec / 3600.0);
        double[] minutes = new double[120];
        int firstWet = -1, firstDry = -1;
        // firstWet is the first minute above the 0.03 wet threshold and firstDry the first at or
        // below it; each stays -1 when no minute qualifies.
        for (int m = 0; m < 120; m++) {
            minutes[m] = r3(intensity(at(nowSec / 3600.0 + m / 60.0).precip));
            if (minutes[m] > 0.03 && firstWet < 0) firstWet = m;
            if (minutes[m] <= 0.03 && firstDry < 0) firstDry = m;
        }
        // The same 0.5 °C cutoff that skycon() uses for snow.
        String kind = text(now.temp <= 0.5 ? "snow" : "rain");
        String minutely;
        // Wet now: rain continues for all 120 minutes or stops at firstDry; dry now: it stays dry
        // or starts at firstWet.
        if (firstWet == 0) {
            minutely = firstDry < 0 ? format("continues", kind) : format("stops", kind, firstDry);
        } else {
            minutely = firstWet < 0 ? text("dry") : format("starts", kind, firstWet);
        }
        String dayText = format("day", sky(todays.skycon), degrees(todays.tMin), degrees(todays.tMax), sky(tomorrows.skycon));
        List<Object> precipitation1h = new ArrayList<>(), precipitation2h = new ArrayList<>();
        for (int m = 0; m < 120; m++) {
            if (m < 60) precipitation1h.add(minutes[m]);
            precipitation2h.add(minutes[m]);
        }

        // The keypoint is the minute text whenever rain appears within two hours, otherwise the
        // day text.
        return obj(
                "forecast_keypoint", firstWet >= 0 ? minutely : dayText,
                "primary", 0,
                "realtime", realtime(now, firstWet),
                "minutely", obj("status", "ok", "datasource", "radar", "description", minutely,
                        "precipitation", precipitation1h, "precipitation_2h", precipitation2h),
                "hourly", obj("status", "ok", "description", dayText, "skycon", skycon, "temperature", temperature,
                        "precipitation", precipitation, "wind", wind, "air_quality", obj("aqi", aqi),
                        "pressure", pressure, "humidity", humidity, "cloudrate", cloudrate),
                "daily", daily(days.subList(0, span)));
    }

    /** The realtime block on its own, for the realtime endpoint. */
    Map<String, Object> realtime(long nowSec) {
        int firstWet = -1;
        // Steps of 5 minutes, so the minutes to rain are a multiple of 5 and a wet spell between
        // steps goes unseen.
        for (int m = 0; m < 120 && firstWet < 0; m += 5) {
            if (intensity(at(nowSec / 3600.0 + m / 60.0).precip) > 0.03) firstWet = m;
        }
        return obj("realtime", realtime(at(nowSec / 3600.0), firstWet));
    }

    private Map<String, Object> realtime(Sample s, int minutesToRain) {
        // One UV step per 90 of dswrf, capped at 10: dswrf 500 gives round(5.56) = 6.
        int uv = (int) Math.min(10, Math.round(s.dswrf / 90));
        // Rain moving at about 36 km/h: its distance is 0.6 km per minute until it arrives.
        int distance = minutesToRain < 0 ? 10000 : (int) Math.round(minutesToRain * 0.6);
        // Pollutants are scaled from the one aqi value, partly with integer division: aqi 100
        // gives o3 20 + 25 = 45 and so2 2 + 3 = 5.
        return obj(
                "status", "ok",
                "temperature", r1(s.temp),
                "apparent_temperature", r1(s.apparent),
                "humidity", r2(s.humidity),
                "cloudrate", r2(s.cloud),
                "skycon", s.skycon,
                "visibility", r1(s.visibility),
                "dswrf", Math.round(s.dswrf),
                "pressure", Math.round(s.pressure),
                "wind", obj("speed", r1(s.windSpeed), "direction", r1(s.windDir)),
                "precipitation", obj(
                        "local", obj("status", "ok", "datasource", "radar", "intensity", r2(s.precip)),
                        "nearest", obj("status", "ok", "distance", distance, "intensity", minutesToRain < 0 ? 0 : 0.1)),
                "air_quality", obj(
                        "pm25", Math.round(s.aqi * 0.55), "pm10", Math.round(s.aqi * 0.9), "o3", 20 + s.aqi / 4,
                        "so2", 2 + s.aqi / 30, "no2", 8 + s.aqi / 8, "co", r1(0.3 + s.aqi / 300.0),
                        "aqi", obj("chn", s.aqi, "usa", s.aqi),
                        "description", obj("chn", aqiText(s.aqi), "usa", aqiText(s.aqi))),
                "life_index", obj(
                        "ultraviolet", obj("index", uv, "desc", uvText(uv)),
                        "comfort", obj("index", comfort(s.apparent), "desc", pick("comfort", comfort(s.apparent)))));
    }

    private Map<String, Object> daily(List<Day> days) {
        List<Object> skycon = new ArrayList<>(), temperature = new ArrayList<>(), precipitation = new ArrayList<>();
        List<Object> aqi = new ArrayList<>(), wind = new ArrayList<>(), windDay = new ArrayList<>(), windNight = new ArrayList<>();
        List<Object> astro = new ArrayList<>(), coldRisk = new ArrayList<>(), carWashing = new ArrayList<>();
        List<Object> ultraviolet = new ArrayList<>(), comfort = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            Day d = days.get(i);
            // The last day has no successor in the list, so it stands in as its own next day.
            Day next = i + 1 < days.size() ? days.get(i + 1) : d;
            skycon.add(obj("date", d.date, "value", d.skycon));
            // Averages divide by 24 because day() sums exactly hours 0 to 23.
            temperature.add(obj("date", d.date, "max", r1(d.tMax), "min", r1(d.tMin), "avg", r1(d.tSum / 24)));
            precipitation.add(obj("date", d.date, "max", r2(d.pMax), "min", r2(d.pMin), "avg", r2(d.pSum / 24)));
            aqi.add(obj("date", d.date, "max", obj("chn", (int) d.aqiMax, "usa", (int) d.aqiMax),
                    "min", obj("chn", (int) d.aqiMin, "usa", (int) d.aqiMin),
                    "avg", obj("chn", r1(d.aqiSum / 24), "usa", r1(d.aqiSum / 24))));
            wind.add(obj("date", d.date, "max", wind(d.windMax.windSpeed, d.windMax.windDir),
                    "min", wind(d.windMin.windSpeed, d.windMin.windDir), "avg", wind(d.wind)));
            windDay.add(obj("date", d.date, "avg", wind(d.windDay)));
            windNight.add(obj("date", d.date, "avg", wind(d.windNight)));
            astro.add(obj("date", d.date, "sunrise", obj("time", d.sunrise), "sunset", obj("time", d.sunset)));
            // Cold risk by daily minimum: below 0 gives 3, below 8 gives 2, below 15 gives 1.
            int cold = d.tMin < 0 ? 3 : d.tMin < 8 ? 2 : d.tMin < 15 ? 1 : 0;
            coldRisk.add(obj("date", d.date, "index", cold, "desc", pick("coldRisk", cold)));
            // Washing ranks worst when some hour today reaches 0.05 mm/h, then when the next day
            // does, then when aqi tops 150.
            int wash = d.pMax >= 0.05 ? 3 : next.pMax >= 0.05 ? 2 : d.aqiMax > 150 ? 1 : 0;
            carWashing.add(obj("date", d.date, "index", wash, "desc", pick("carWashing", wash)));
            int uv = (int) Math.min(10, Math.round(d.dswrfMax / 90));
            ultraviolet.add(obj("date", d.date, "index", uv, "desc", uvText(uv)));
            // Daily comfort uses the maximum air temperature, while the realtime block uses the
            // apparent one.
            int feel = comfort(d.tMax);
            comfort.add(obj("date", d.date, "index", feel, "desc", pick("comfort", feel)));
        }
        return obj("status", "ok", "astro", astro, "skycon", skycon, "temperature", temperature,
                "precipitation", precipitation, "air_quality", obj("aqi", aqi), "wind", wind,
                "wind_08h_20h", windDay, "wind_20h_32h", windNight,
                "life_index", obj("coldRisk", coldRisk, "carWashing", carWashing,
                        "ultraviolet", ultraviolet, "comfort", comfort));
    }

    /** Aggregates the local day number {@code localDay} (days since 1970-01-01 in local time). */
    private Day day(long localDay) {
        Day d = new Day();
        // Local midnight as an epoch second, rendered in local time, so the first ten characters
        // are the local date.
        d.date = dateTime(localDay * 86400 - tzShift).substring(0, 10);
        int[] sun = sun(localDay);
        d.sunrise = String.format(Locale.ROOT, "%02d:%02d", sun[0] / 60, sun[0] % 60);
        d.sunset = String.format(Locale.ROOT, "%02d:%02d", sun[1] / 60, sun[1] % 60);
        long firstHour = (localDay * 86400 - tzShift) / 3600;
        // Hours 24 to 31 only feed windNight; the continue keeps them out of every other
        // aggregate.
        for (int h = 0; h < 32; h++) {
            Sample s = at(firstHour + h);
            // Components make averaging handle wraparound: 350° and 10° at equal speed average to
            // 0°, not 180°.
            double[] vector = {s.windSpeed * Math.sin(Math.toRadians(s.windDir)), s.windSpeed * Math.cos(Math.toRadians(s.windDir))};
            if (h >= 8 && h < 20) add(d.windDay, vector, 12);
            if (h >= 20) add(d.windNight, vector, 12);
            if (h >= 24) continue;
            add(d.wind, vector, 24);
            d.tMin = Math.min(d.tMin, s.temp);
            d.tMax = Math.max(d.tMax, s.temp);
            d.tSum += s.temp;
            d.pMin = Math.min(d.pMin, s.precip);
            d.pMax = Math.max(d.pMax, s.precip);
            d.pSum += s.precip;
            d.aqiMin = Math.min(d.aqiMin, s.aqi);
            d.aqiMax = Math.max(d.aqiMax, s.aqi);
            d.aqiSum += s.aqi;
            d.cloudSum += s.cloud;
            d.dswrfMax = Math.max(d.dswrfMax, s.dswrf);
            if (d.windMax == null || s.windSpeed > d.windMax.windSpeed) d.windMax = s;
            if (d.windMin == null || s.windSpeed < d.windMin.windSpeed) d.windMin = s;
        }
        // A made-up sample stands for the whole day so skycon() can name it: mean temperature and
        // aqi, mean cloud raised by a quarter (capped at 1), and precipitation a quarter of the
        // summed hourly rates unless no hour reached 0.05.
        Sample typical = new Sample();
        // Daily amounts: under 10 mm light, under 32 mm moderate, under 64 mm heavy.
        typical.precip = d.pMax < 0.05 ? 0 : Math.max(0.05, d.pSum / 4);
        typical.temp = d.tSum / 24;
        typical.cloud = Math.min(1, d.cloudSum / 24 * 1.25);
        typical.aqi = (int) (d.aqiSum / 24);
        // Daily icons always take the daytime variants.
        d.skycon = skycon(typical, true);
        return d;
    }

    /** The weather at {@code hour}, in hours since 1970-01-01T00:00Z (fractions allowed). */
    private Sample at(double hour) {
        Sample s = new Sample();
        // mod keeps the local hour in [0, 24) for negative shifts.
        double localHour = mod(hour + tzShift / 3600.0, 24);
        double dayOfYear = mod(hour / 24, 365.2425);
        // Wetness in [0, 1) mixes 4-hour and 40-hour noise; rain starts only above a threshold
        // fixed per place between 0.72 and 0.80, at 60 * excess^1.5, so wet 0.9 over 0.75 gives
        // about 3.5 mm/h.
        double wet = 0.35 * smooth(2, hour / 4) + 0.65 * smooth(3, hour / 40);
        s.precip = Math.pow(Math.max(0, wet - (0.72 + 0.08 * unit(9, 0))), 1.5) * 60;
        s.cloud = clamp(1.8 * (0.6 * wet + 0.4 * smooth(10, hour / 11)) - 0.45, 0, 1);
        // Mean temperature is 28 °C at the equator and -8 at the poles; the season term swings up
        // to 13 degrees, coldest near day 20 in the north and reversed in the south.
        double mean = -8 + 36 * Math.pow(Math.cos(Math.toRadians(lat)), 1.5);
        double season = -Math.cos(2 * Math.PI * (dayOfYear - 20) / 365.2425) * Math.signum(lat) * Math.min(13, 0.26 * Math.abs(lat));
        // The daily cycle peaks at 15:00 local time and is halved under full cloud.
        double daily = 4.5 * Math.cos(2 * Math.PI * (localHour - 15) / 24) * (1 - 0.5 * s.cloud);
        s.temp = mean + season + daily + 6 * (smooth(1, hour / 40) - 0.5) - 2 * s.cloud;
        s.humidity = clamp(0.3 + 0.55 * wet + (s.precip > 0 ? 0.1 : 0) - 0.01 * Math.max(0, s.temp - 25), 0.1, 1);
        double gust = smooth(4, hour / 9);
        // 3 km/h when calm, up to 25 more from the gust noise, and up to 8 more in rain of 5 mm/h
        // or more.
        s.windSpeed = 3 + 25 * gust * gust + 8 * Math.min(1, s.precip / 5);
        s.windDir = mod(720 * smooth(5, hour / 30), 360);
        s.pressure = 101325 - 1500 * (wet - 0.5) + 400 * (smooth(6, hour / 50) - 0.5);
        // A baseline fixed per place from 20 to 160, scaled by 0.5 to 1.5 over 20-hour noise and
        // cut by 40 percent in any precipitation.
        double aqi = (20 + 140 * unit(7, 0)) * (0.5 + smooth(8, hour / 20)) * (s.precip > 0 ? 0.6 : 1);
        s.aqi = (int) clamp(Math.round(aqi), 5, 400);
        s.visibility = clamp(30 - s.aqi / 12.0 - s.precip * 2 - (s.humidity > 0.95 ? 10 : 0), 0.5, 30);
        s.apparent = s.temp - s.windSpeed / 10 * (s.temp < 10 ? 1 : 0.3) + (s.temp > 25 ? (s.humidity - 0.5) * 8 : 0);
        // The local day of this hour, numbered as in day() and result().
        int[] sun = sun((long) Math.floor((hour * 3600 + tzShift) / 86400));
        double minute = localHour * 60;
        boolean daytime = minute >= sun[0] && minute < sun[1];
        // A half sine from sunrise to sunset, peaking at 1000 less 8 per degree of latitude and
        // cut by up to 75 percent under cloud.
        s.dswrf = daytime ? (1000 - 8 * Math.abs(lat)) * Math.sin(Math.PI * (minute - sun[0]) / (sun[1] - sun[0])) * (1 - 0.75 * s.cloud) : 0;
        s.skycon = skycon(s, daytime);
        return s;
    }

    /** Radar intensity for a rate in mm/h: above 0.03 from 0.05 mm/h on, 0.36 at 2.5 mm/h, 0.65 at 8 mm/h. */
    private static double intensity(double mmh) {
        return mmh < 0.05 ? 0 : 0.03 + mmh / (mmh + 5);
    }

    private static String skycon(Sample s, boolean daytime) {
        // Precipitation of 0.05 mm/h or more outranks haze, and haze needs aqi above 150 with
        // cloud below 0.75.
        if (s.precip >= 0.05) {
            int i = s.precip < 2.5 ? 0 : s.precip < 8 ? 1 : s.precip < 16 ? 2 : 3;
            return (s.temp <= 0.5 ? SNOW : RAIN)[i];
        }
        if (s.aqi > 150 && s.cloud < 0.75) {
            return s.aqi > 300 ? "HEAVY_HAZE" : s.aqi > 200 ? "MODERATE_HAZE" : "LIGHT_HAZE";
        }
        if (s.cloud > 0.75) return "CLOUDY";
        if (s.cloud > 0.35) return daytime ? "PARTLY_CLOUDY_DAY" : "PARTLY_CLOUDY_NIGHT";
        return daytime ? "CLEAR_DAY" : "CLEAR_NIGHT";
    }

    /** Sunrise and sunset of a local day, in local minutes, from an approximate solar position. */
    private int[] sun(long localDay) {
        double dayOfYear = mod(localDay, 365.2425);
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (dayOfYear - 80) / 365.2425);
        double phi = Math.toRadians(lat);
        // The sun's centre 0.833 degrees below the horizon; clamping cosW gives halfDay 0 for
        // polar night and 720 minutes for midnight sun.
        double cosW = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(declination)) / (Math.cos(phi) * Math.cos(declination));
        double halfDay = Math.toDegrees(Math.acos(clamp(cosW, -1, 1))) * 4;
        double b = 2 * Math.PI * (dayOfYear - 81) / 364;
        double equationOfTime = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        // Solar noon is 720 on the offset's central meridian, 4 minutes earlier per degree east of
        // it, then corrected by the equation of time.
        double noon = 720 - 4 * lng - equationOfTime + tzShift / 60.0;
        // Clamped into one local day, so midnight sun around noon 720 reports 00:00 and 23:59.
        return new int[] {(int) clamp(Math.round(noon - halfDay), 0, 1439), (int) clamp(Math.round(noon + halfDay), 0, 1439)};
    }

    /** "yyyy-MM-dd'T'HH:mm+hh:mm" in local time for an epoch second. */
    private String dateTime(long epochSec) {
        // Shifting by tzShift and formatting as UTC gives local wall time; the times passed here
        // fall on whole hours, so the first 16 characters reach the minutes.
        String local = java.time.LocalDateTime.ofEpochSecond(epochSec + tzShift, 0, java.time.ZoneOffset.UTC).toString();
        long minutes = Math.abs(tzShift) / 60;
        return local.substring(0, 16) + String.format(Locale.ROOT, "%s%02d:%02d", tzShift < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    // Texts in the request's language (texts is the language's part of texts.json).

    private String text(String key) {
        // Each key must exist in texts; for a missing one Gson's get gives null and getAsString
        // throws.
        return texts.get(key).getAsString();
    }

    private String pick(String key, int index) {
        return texts.getAsJsonArray(key).get(index).getAsString();
    }

    private String format(String key, Object... args) {
        return String.format(Locale.ROOT, text(key), args);
    }

    private String sky(String skycon) {
        // Day and night variants share one text: PARTLY_CLOUDY_NIGHT looks up PARTLY_CLOUDY.
        return texts.getAsJsonObject("sky").get(skycon.replace("_DAY", "").replace("_NIGHT", "")).getAsString();
    }

    private String aqiText(int aqi) {
        // Six bands split at 50, 100, 150, 200 and 300, so the aqi array needs six entries.
        return pick("aqi", aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5);
    }

    private String uvText(int uv) {
        return pick("ultraviolet", uv == 0 ? 0 : uv <= 2 ? 1 : uv <= 5 ? 2 : uv <= 7 ? 3 : 4);
    }

    private static int comfort(double feel) {
        // Six bands split at 0, 10, 18, 26 and 32 degrees; the comfort array needs six entries.
        return feel < 0 ? 0 : feel < 10 ? 1 : feel < 18 ? 2 : feel < 26 ? 3 : feel < 32 ? 4 : 5;
    }

    /** A temperature for the texts, in the unit the app asked for. */
    private String degrees(double celsius) {
        // Converts before rounding: 21.6 °C gives round(70.88) = 71°F.
        return imperial ? Math.round(celsius * 9 / 5 + 32) + "°F" : Math.round(celsius) + "°C";
    }

    // Deterministic noise: unit() is a hash of (place, channel, k) in [0, 1); smooth() interpolates it.

    private double unit(long channel, long k) {
        // Mixes seed, channel and k into 64 bits; the last line keeps the top 53 bits and scales
        // them by 2^-53 into [0, 1).
        long z = seed * 0x9E3779B97F4A7C15L + channel * 0xBF58476D1CE4E5B9L + k * 0x94D049BB133111EBL;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return ((z ^ (z >>> 31)) >>> 11) * 0x1.0p-53;
    }

    private double smooth(long channel, double t) {
        long k = (long) Math.floor(t);
        double f = t - k;
        // Easing flattens the curve at each integer knot, so values change without kinks: t = 2.5
        // gives f = 0.5, the mean of knots 2 and 3.
        f = f * f * (3 - 2 * f);
        return unit(channel, k) * (1 - f) + unit(channel, k + 1) * f;
    }

    private static void add(double[] sum, double[] vector, int count) {
        // Adds vector / count, so after count calls sum holds the mean vector.
        sum[0] += vector[0] / count;
        sum[1] += vector[1] / count;
    }

    private static Map<String, Object> wind(double[] vector) {
        // atan2(east, north) measures clockwise from north; mod folds negative angles into [0,
        // 360).
        return wind(Math.hypot(vector[0], vector[1]), mod(Math.toDegrees(Math.atan2(vector[0], vector[1])), 360));
    }

    private static Map<String, Object> wind(double speed, double direction) {
        return obj("speed", r1(speed), "direction", r1(direction));
    }

    private static double mod(double x, double m) {
        // Stays in [0, m) for negative x too: mod(-1, 24) = 23.
        return ((x % m) + m) % m;
    }

    private static double clamp(double x, double min, double max) {
        return Math.max(min, Math.min(max, x));
    }

    private static double r1(double x) {
        // Math.round rounds halves up, so 2.25 becomes 2.3 and -2.25 becomes -2.2.
        return Math.round(x * 10) / 10.0;
    }

    private static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static double r3(double x) {
        return Math.round(x * 1000) / 1000.0;
    }
}
