package server;

import static server.StandInServer.obj;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A plain stand-in for the account service (host biz-dev.weather-api.example): it signs nobody in
 * and only lets the app's name page run, checking the name it sends. It answers in the "rc"
 * protocol ("0" for done).
 */
final class AccountRoutes {
    /** The longest name the app's name page lets one type. */
    private static final int NAME_LIMIT = 20;

    /** POST /v2/{user}/username {"name"}: a name, trimmed, of 1 to 20 characters is taken. */
    static Map<String, Object> userName(String user, JsonObject request) {
        String name = request.has("name") && request.get("name").isJsonPrimitive() ? request.get("name").getAsString().trim() : "";
        if (user.isEmpty()) return obj("rc", "-401", "msg", "no user");
        if (name.isEmpty()) return obj("rc", "-1", "msg", "the name is empty");
        if (name.codePointCount(0, name.length()) > NAME_LIMIT) return obj("rc", "-2", "msg", "at most " + NAME_LIMIT + " characters");
        return obj("rc", "0", "user_id", user, "name", name);
    }
}
