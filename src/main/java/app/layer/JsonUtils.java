/*
 * Static helpers that read a JSON field and return a fixed fallback when the key is absent. In the
 * five typed getters, a key that is present but holds the wrong type still throws JSONException;
 * getJsonArray and getTimezoneShift catch it and return their fallback. Callers therefore still
 * need to handle the exception for those five, and only the last two never throw for bad data.
 */
package app.layer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getStringOrEmpty(@NonNull JSONObject jsonObject, @NonNull String field) throws JSONException {
        if (jsonObject.has(field)) {
            return jsonObject.getString(field);
        } else {
            return "";
        }
    }

    public static int getIntOrZero(@NonNull JSONObject jsonObject, @NonNull String field) throws JSONException {
        if (jsonObject.has(field)) {
            return jsonObject.getInt(field);
        } else {
            return 0;
        }
    }

    public static long getLongOrZero(@NonNull JSONObject jsonObject, @NonNull String field) throws JSONException {
        if (jsonObject.has(field)) {
            return jsonObject.getLong(field);
        } else {
            return 0;
        }
    }

    public static double getDoubleOrZero(@NonNull JSONObject jsonObject, @NonNull String field) throws JSONException {
        if (jsonObject.has(field)) {
            return jsonObject.getDouble(field);
        } else {
            return 0.0;
        }
    }

    public static boolean getBooleanOrFalse(@NonNull JSONObject jsonObject, @NonNull String field) throws JSONException {
        if (jsonObject.has(field)) {
            return jsonObject.getBoolean(field);
        } else {
            return false;
        }
    }

    /**
     * Returns null for null or empty text, invalid JSON, or a missing or non-array field.
     */
    public static JSONArray getJsonArray(String json, String field) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject result = new JSONObject(json);
                return result.getJSONArray(field);
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The offset is in seconds; a missing or unreadable field falls back to 8 hours, which is
     * 28800 s.
     */
    public static long getTimezoneShift(@NonNull JSONObject jsonObject) {
        String field = "tzshift";
        if (jsonObject.has(field)) {
            try {
                return jsonObject.getLong(field);
            } catch (JSONException e) {
                e.printStackTrace();
                return 8 * 3600;
            }
        } else {
            return 8 * 3600;
        }
    }

}
