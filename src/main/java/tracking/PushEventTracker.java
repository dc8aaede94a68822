/*
 * Packs a notification id, channel and detail type into a JSON object and logs it through AppLog
 * as a push_click event, with instance as the shared tracker and JSON errors printed, not thrown.
 */
package tracking;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports a click on a push notification to the analytics log. */
public class PushEventTracker {
    public static final PushEventTracker instance = new PushEventTracker();

    public void record(String bizId, String channel, int type) {
        try {
            JSONObject params = new JSONObject();
            params.put("noti_id", bizId);
            params.put("channel", channel);
            params.put("event_type_detail", type);
            AppLog.onEventV3("push_click", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
