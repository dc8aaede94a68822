// Stand-in for the AppLog analytics SDK (not served by any registry): the static calls the app makes,
// all no-ops; A/B lookups answer their default and the device ids are empty.
package com.bytedance.applog;

import java.util.HashMap;

import org.json.JSONObject;

public final class AppLog {

    private AppLog() {
    }

    public static void onEventV3(String event) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }

    /** No A/B configuration is known here: always the given default. */
    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }

    /** Never null: callers put it in HTTP headers. */
    public static String getSsid() {
        return "";
    }

    /** Never null: callers put it in query strings. */
    public static String getDid() {
        return "";
    }

    public static void setExternalAbVersion(String version) {
    }

    public static void setHeaderInfo(HashMap<String, Object> header) {
    }
}
