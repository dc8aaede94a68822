/*
 * Each method packs its arguments into a JSON object and logs it through AppLog: screens become
 * screen_view events, and other events are logged under their category as the event name.
 */
package tracking;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends screen views and user events to the analytics log. */
public class TrackHelper {

    public void trackScreen(String path, String title) {
        try {
            JSONObject params = new JSONObject();
            params.put("path", path);
            params.put("title", title);
            AppLog.onEventV3("screen_view", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackEvent(String category, String action, String name, int value) {
        try {
            JSONObject params = new JSONObject();
            params.put("action", action);
            params.put("name", name);
            params.put("value", value);
            // The category is passed as the event name, so it is not among the params; only
            // action, name and value are.
            AppLog.onEventV3(category, params);
        } catch (JSONException e) {
            // A JSON error is printed and swallowed, so the event is not logged and the caller
            // sees no failure.
            e.printStackTrace();
        }
    }
}
