package tracking

import com.bytedance.applog.AppLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends ad events to the analytics log: the event is "ad_" + what happened, with the kind of ad
 * ("splash", "infoflow", "interstitial"), its type id, the ad channel and, for closes, the reason.
 */
object AdEventTracker {

    fun trackImpression(type: String, typeId: String, channel: String) = send("impression", type, typeId, channel, "")

    fun trackShow(type: String, typeId: String, channel: String) = send("show", type, typeId, channel, "")

    fun trackRendered(type: String, typeId: String, channel: String) = send("rendered", type, typeId, channel, "")

    fun trackClick(type: String, typeId: String, channel: String) = send("click", type, typeId, channel, "")

    fun trackClose(type: String, typeId: String, channel: String, reason: String) = send("close", type, typeId, channel, reason)

    fun trackDismiss(type: String, typeId: String, channel: String, reason: String) = send("dismiss", type, typeId, channel, reason)

    fun trackAction(type: String, typeId: String, channel: String, action: String) = send("action", type, typeId, channel, action)

    private fun send(event: String, type: String, typeId: String, channel: String, extra: String) {
        try {
            val params = JSONObject()
            params.put("ad_type", type)
            params.put("type_id", typeId)
            params.put("channel", channel)
            if (extra.isNotEmpty()) {
                params.put("extra", extra)
            }
            AppLog.onEventV3("ad_$event", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
