/*
 * Maps weather condition codes to day or night variants, drawable resource ids and localized label
 * strings. toDayNightSkycon turns a base code into a _DAY or _NIGHT form from the current hour.
 * The three lookups then map a code to an icon or text, each with its own matching rule and
 * fallback. getSkyIconRes matches trimmed codes ignoring case, while getSkyText and
 * getSkyIconDrawableRes use exact, case-sensitive switches.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.alnenor.activity.R;

import java.util.Calendar;

public class WeatherUtils {

    /**
     * Appends _DAY or _NIGHT to CLEAR and PARTLY_CLOUDY codes based on the local hour; other codes
     * return unchanged. 19:00 to 23:59 is night and hours 0 to 18 count as day. Null input throws
     * NullPointerException.
     */
    public static String toDayNightSkycon(String jsonString) {
        // Hour 0 to 23 in the device's default time zone.
        int i = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int flag = 0;
        if (i > 18) {
            flag = 1;
        }
        // Substring match, checked before PARTLY_CLOUDY, so an existing suffix is replaced by the
        // current hour's. At 10:00, "CLEAR_NIGHT" becomes "CLEAR_DAY" and "PARTLY_CLOUDY_NIGHT"
        // becomes "PARTLY_CLOUDY_DAY".
        if (jsonString.contains("CLEAR")) {
            return "CLEAR_" + (flag == 0 ? "DAY" : "NIGHT");
        } else if (jsonString.contains("PARTLY_CLOUDY")) {
            return "PARTLY_CLOUDY_" + (flag == 0 ? "DAY" : "NIGHT");
        } else {
            return jsonString;
        }
    }

    /**
     * Null input throws NullPointerException at trim. Only the listed names match, after trimming
     * and ignoring case. Every other code gets the partly cloudy drawable, including
     * PARTLY_CLOUDY_NIGHT and every rain code except RAIN_LIGHT and RAIN_HEAVY.
     */
    public static int getSkyIconRes(String skyIcon) {
        if (skyIcon.trim().equalsIgnoreCase("CLEAR_DAY")) {
            return R.drawable.skyicon_sunshine;
        } else if (skyIcon.trim().equalsIgnoreCase("CLEAR_NIGHT")) {
            return R.drawable.skyicon_sunshine_night;
        } else if (skyIcon.trim().equalsIgnoreCase("CLOUDY")) {
            return R.drawable.skyicon_cloud;
        } else if (skyIcon.trim().equalsIgnoreCase("RAIN_LIGHT")) {
            return R.drawable.skyicon_rain_light;
        } else if (skyIcon.trim().equalsIgnoreCase("RAIN_HEAVY")) {
            return R.drawable.skyicon_rain_normal;
        } else if (skyIcon.trim().equalsIgnoreCase("SNOW")) {
            return R.drawable.skyicon_snow;
        } else if (skyIcon.trim().equalsIgnoreCase("FOG") || skyIcon.trim().equalsIgnoreCase("HAZE")) {
            return R.drawable.skyicon_haze;
        } else {
            return R.drawable.skyicon_partly_cloud;
        }
    }

    public static String getSkyText(Context context, String skyIcon) {
        // Null and empty both read as clear day, the same string the default branch gives unknown
        // codes.
        if (TextUtils.isEmpty(skyIcon)) {
            return context.getResources().getString(R.string.clear_day);
        }
        // A String switch compares with equals, so matching is exact and case-sensitive. A null
        // would throw here, which the check above prevents.
        switch (skyIcon) {
            case "PARTLY_CLOUDY":
                return context.getResources().getString(R.string.partly_cloudy);
            case "TORNADO":
                return context.getResources().getString(R.string.wind);
            case "ICE_RAIN":
                return context.getResources().getString(R.string.rain);
            case "FOG":
                return context.getResources().getString(R.string.fog);
            case "DUST":
                return context.getResources().getString(R.string.dust);
            case "HAIL":
                return context.getResources().getString(R.string.hail);
            // Only this exact mixed-case spelling matches; "HAZE" falls to the default clear-day
            // text.
            case "Haze":
                return context.getResources().getString(R.string.haze);
            case "RAIN":
                return context.getResources().getString(R.string.rain);
            case "SAND":
                return context.getResources().getString(R.string.sand);
            case "SNOW":
                return context.getResources().getString(R.string.snow);
            case "WIND":
                return context.getResources().getString(R.string.wind);
            // CLEAR and CLEAR_DAY share one label, while CLEAR_NIGHT has its own further down.
            case "CLEAR":
            case "CLEAR_DAY":
                return context.getResources().getString(R.string.clear_day);
            case "SLEET":
                return context.getResources().getString(R.string.rain);
            case "LIGHT_HAZE":
                return context.getResources().getString(R.string.haze);
            case "LIGHT_RAIN":
                return context.getResources().getString(R.string.rain_light);
            case "LIGHT_SNOW":
                return context.getResources().getString(R.string.light_snow);
            case "PARTLY_CLOUDY_DAY":
            case "PARTLY_CLOUDY_NIGHT":
                return context.getResources().getString(R.string.partly_cloudy);
            case "MODERATE_HAZE":
                return context.getResources().getString(R.string.haze);
            // Some codes reuse level strings, MODERATE_RAIN here and STORM_RAIN below. ICE_RAIN,
            // SLEET and RAIN all share the plain rain text.
            case "MODERATE_RAIN":
                return context.getResources().getString(R.string.hourly_level_4);
            case "MODERATE_SNOW":
                return context.getResources().getString(R.string.moderate_snow);
            case "RAIN_HEAVY":
                return context.getResources().getString(R.string.rain_heavy);
            case "RAIN_LIGHT":
                return context.getResources().getString(R.string.rain_light);
            case "STORM_RAIN":
                return context.getResources().getString(R.string.hourly_level_6);
            case "STORM_SNOW":
                return context.getResources().getString(R.string.blizzard_snow);
            case "CLEAR_NIGHT":
                return context.getResources().getString(R.string.clear_night);
            case "HEAVY_HAZE":
                return context.getResources().getString(R.string.haze);
            case "HEAVY_RAIN":
                return context.getResources().getString(R.string.rain_heavy);
            case "HEAVY_SNOW":
                return context.getResources().getString(R.string.heavy_snow);
            case "THUNDER_SHOWER":
                return context.getResources().getString(R.string.thunder_rain);
            case "CLOUDY":
                return context.getResources().getString(R.string.cloudy);
            default:
                return context.getResources().getString(R.string.clear_day);
        }
    }

    public static int getSkyIconDrawableRes(String skycon) {
        // The guard is needed because switching on a null String throws NullPointerException.
        if (skycon == null) {
            return R.drawable.skyicon_partly_cloud;
        }

        switch (skycon) {
            // TORNADO and WIND both show the sunshine drawable, as do CLEAR and CLEAR_DAY.
            case "TORNADO":
                return R.drawable.skyicon_sunshine;
            case "ICE_RAIN":
                return R.drawable.skyicon_rain_normal;
            case "FOG":
                return R.drawable.skyicon_fog;
            case "DUST":
                return R.drawable.skyicon_sand;
            case "HAIL":
                return R.drawable.skyicon_hail;
            // Same exact-spelling rule as in getSkyText: "HAZE" gets the default drawable.
            case "Haze":
                return R.drawable.skyicon_haze;
            case "RAIN":
                return R.drawable.skyicon_rain_normal;
            case "SAND":
                return R.drawable.skyicon_sand;
            case "SNOW":
                return R.drawable.skyicon_snow;
            case "WIND":
            case "CLEAR":
            case "CLEAR_DAY":
                return R.drawable.skyicon_sunshine;
            case "SLEET":
                return R.drawable.skyicon_sleet;
            case "LIGHT_HAZE":
                return R.drawable.skyicon_haze_light;
            case "LIGHT_RAIN":
                return R.drawable.skyicon_rain_light;
            case "LIGHT_SNOW":
                return R.drawable.skyicon_snow_light;
            // Only the night form of partly cloudy has a case. PARTLY_CLOUDY and PARTLY_CLOUDY_DAY
            // reach the default, which is the same partly cloudy drawable given to unknown codes.
            case "PARTLY_CLOUDY_NIGHT":
                return R.drawable.skyicon_partly_cloud_night;
            case "MODERATE_HAZE":
                return R.drawable.skyicon_haze;
            case "MODERATE_RAIN":
                return R.drawable.skyicon_rain_middle;
            case "MODERATE_SNOW":
                return R.drawable.skyicon_snow_middle;
            case "RAIN_HEAVY":
                return R.drawable.skyicon_rain_normal;
            case "RAIN_LIGHT":
                return R.drawable.skyicon_rain_light;
            case "STORM_RAIN":
                return R.drawable.skyicon_storm_rain;
            case "STORM_SNOW":
                return R.drawable.skyicon_heavy_snow;
            case "CLEAR_NIGHT":
                return R.drawable.skyicon_sunshine_night;
            case "HEAVY_HAZE":
                return R.drawable.skyicon_haze_heavy;
            case "HEAVY_RAIN":
                return R.drawable.skyicon_rain_normal;
            case "HEAVY_SNOW":
                return R.drawable.skyicon_snow;
            case "THUNDER_SHOWER":
                return R.drawable.skyicon_lightning;
            case "CLOUDY":
                return R.drawable.skyicon_cloud;
            default:
                return R.drawable.skyicon_partly_cloud;
        }
    }

}
