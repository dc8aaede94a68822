/*
 * Parses JSON into the requested class using one shared Gson instance created when the class
 * loads.
 */
package app.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> c) {
        if (gson != null) {
            return gson.fromJson(json, c);
        } else {
            return null;
        }
    }
}
