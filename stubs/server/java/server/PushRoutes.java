package server;

import static server.StandInServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push host's endpoints (location topics, the morning/evening reminder subscription, the push
 * sound lists and the sound chosen) and the calendar card of the push page. Topics and reminder
 * times are kept in memory per push token (regId), the chosen sounds per client address, since the
 * sound requests carry no device; the calendar is computed for today's date in China.
 */
final class PushRoutes {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String LUNAR_MONTHS = "正二三四五六七八九十冬腊";
    private static final String DIGITS = "一二三四五六七八九十";
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    private final JsonObject data;
    private final Map<String, Map<String, String>> topics = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> reminders = new ConcurrentHashMap<>();
    private final Map<String, String> chosenSounds = new ConcurrentHashMap<>();

    PushRoutes(JsonObject data) {
        this.data = data;
    }

    /** The answer of the push host, or null when it has no such endpoint. */
    Object route(String method, String path, Map<String, String> query, JsonObject body, String client) {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        if (get && path.equals("/v1/topic")) return topic(query);
        if (get && path.equals("/v1/subscribe")) return remindTimes(query.get("regId"));
        if (post && path.equals("/v1/subscribe")) return subscribe(body);
        if (post && path.equals("/v1/push_sounds")) return sounds(body, client);
        if (post && path.equals("/v1/push_sounds/use")) return useSound(body, client);
        return null;
    }

    /** A device's location topic with its switches (rainNotify, alertNotify, ...), as last sent. */
    private Object topic(Map<String, String> query) {
        String regId = query.getOrDefault("regId", "");
        if (regId.isEmpty() || !query.getOrDefault("latlon", "").matches("-?[\\d.]+,-?[\\d.]+")) {
            return obj("status", "failed", "error", "regId and latlon needed");
        }
        topics.put(regId, Map.copyOf(query));
        return obj("status", "ok", "action", query.getOrDefault("action", ""));
    }

    private Object remindTimes(String regId) {
        if (regId == null || regId.isEmpty()) return obj("status", "failed", "error", "regId needed");
        Map<String, String> times = reminders.get(regId);
        JsonObject defaults = data.getAsJsonObject("remind_defaults");
        return obj("status", "ok",
                "morningRemindTime", times != null ? times.get("morningRemindTime") : defaults.get("morningRemindTime").getAsString(),
                "eveningRemindTime", times != null ? times.get("eveningRemindTime") : defaults.get("eveningRemindTime").getAsString());
    }

    /** Keeps the morning (hours 0-11) and evening (12-23) reminder times of a device. */
    private Object subscribe(JsonObject body) {
        String regId = text(body, "regId");
        String morning = text(body, "morningRemindTime");
        String evening = text(body, "eveningRemindTime");
        if (regId.isEmpty() || !isTime(morning, 0) || !isTime(evening, 12)) {
            return obj("status", "failed", "error", "regId and times HH:mm needed");
        }
        reminders.put(regId, Map.of("morningRemindTime", morning, "eveningRemindTime", evening));
        return obj("status", "ok");
    }

    private static boolean isTime(String time, int firstHour) {
        if (!time.matches("\\d{1,2}:\\d{2}")) return false;
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        return hour >= firstHour && hour < firstHour + 12 && minute < 60;
    }

    /** The sound list of a notify type ("rain" or "weather"), the device's choice marked as in use. */
    private Object sounds(JsonObject body, String client) {
        String type = text(body, "notify_type");
        if (!type.equals("rain") && !type.equals("weather")) return obj("rc", -1, "msg", "unknown notify_type " + type);
        String lang = text(body, "lang").toLowerCase(Locale.ROOT).startsWith("zh") ? "zh" : "en";
        String chosen = chosenSounds.getOrDefault(soundKey(client, body, type), "system");
        List<Object> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("sounds")) {
            JsonObject sound = e.getAsJsonObject();
            String sid = sound.get("sid").getAsString();
            long users = chosenSounds.entrySet().stream()
                    .filter(c -> c.getKey().endsWith("/" + type) && c.getValue().equals(sid)).count();
            String count = String.format(Locale.ROOT, data.getAsJsonObject("users").get(lang).getAsString(), users);
            Map<String, Object> item = obj("sid", sid, "name", sound.getAsJsonObject("name").get(lang).getAsString(),
                    "desc", sound.getAsJsonObject("desc").get(lang).getAsString(), "using", sid.equals(chosen) ? 1 : 0);
            if (type.equals("rain")) {
                item.putAll(obj("rain_notify_sound", sound.get("rain_notify_sound").getAsString(),
                        "snow_notify_sound", sound.get("snow_notify_sound").getAsString(), "r_users_count", count));
            } else {
                item.putAll(obj("weather_notify_sound", sound.get("weather_notify_sound").getAsString(), "w_users_count", count));
            }
            result.add(item);
        }
        return obj("rc", 0, "result", result);
    }

    private Object useSound(JsonObject body, String client) {
        String type = text(body, "notify_type");
        String sid = text(body, "sid");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("sounds")) {
            known |= e.getAsJsonObject().get("sid").getAsString().equals(sid);
        }
        if (!known || (!type.equals("rain") && !type.equals("weather"))) return obj("rc", -1, "msg", "unknown sound " + sid);
        chosenSounds.put(soundKey(client, body, type), sid);
        return obj("rc", 0);
    }

    private static String soundKey(String client, JsonObject body, String type) {
        return client + "/" + text(body, "app_name") + "/" + type;
    }

    /**
     * Today's page of the Chinese almanac: the lunar date, the stem-branch of the year, month and
     * day (the year and month counted from the solar terms, the day from the sixty-day cycle), and
     * what the day's officer favours and avoids.
     */
    Object calendar() {
        LocalDate today = LocalDate.now(CHINA);
        ChineseCalendar chinese = new ChineseCalendar(TimeZone.getTimeZone(CHINA.getId()), ULocale.CHINA);
        chinese.setTimeInMillis(today.atTime(12, 0).atZone(CHINA).toInstant().toEpochMilli());
        int day = chinese.get(Calendar.DAY_OF_MONTH);
        String lunar = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + LUNAR_MONTHS.charAt(chinese.get(Calendar.MONTH)) + "月" + dayName(day);

        // the sun's longitude at noon in China (low-precision solar position); 315° starts the 寅 month
        double n = today.toEpochDay() + 2440587.5 + 4 / 24.0 - 2451545.0;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double longitude = 280.460 + 0.9856474 * n + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g);
        int month = (int) (((longitude - 315) % 360 + 360) % 360 / 30);
        int year = today.getYear() - (today.getMonthValue() <= 2 && month >= 10 ? 1 : 0);
        int yearStem = Math.floorMod(year - 4, 10);
        int monthBranch = (month + 2) % 12;
        int dayIndex = (int) Math.floorMod(today.toEpochDay() + 2440588 + 49, 60L);
        String tgdz = pillar(yearStem, Math.floorMod(year - 4, 12)) + "年 "
                + pillar((yearStem % 5 * 2 + 2 + month) % 10, monthBranch) + "月 "
                + pillar(dayIndex % 10, dayIndex % 12) + "日";
        JsonObject officer = data.getAsJsonArray("calendar_officers").get(Math.floorMod(dayIndex % 12 - monthBranch, 12)).getAsJsonObject();
        return obj("rc", 0, "calendar", obj("lunar", lunar, "tgdz", tgdz,
                "yi_short", officer.get("yi").getAsString(), "ji_short", officer.get("ji").getAsString()));
    }

    private static String pillar(int stem, int branch) {
        return "" + STEMS.charAt(stem) + BRANCHES.charAt(branch);
    }

    /** 初一 … 初十, 十一 … 二十, 廿一 … 三十. */
    private static String dayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        String tens = day < 10 ? "初" : day < 20 ? "十" : "廿";
        return tens + DIGITS.charAt(day % 10 - 1);
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
