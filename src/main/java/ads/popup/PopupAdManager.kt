/*
 * Runs a waterfall of interstitial ads for one ad type id. It either parses a server response it
 * is handed or requests one itself. It then checks a per-day show cap kept in preferences and
 * tries the entries of the "ads" array in order, building a TopOn or MAX ad for each name it
 * recognises. Every ad reports back through eventListener, which sends log events, updates the
 * daily count and moves to the next entry when a request fails. Running out of entries leads to
 * onTimeout, which notifies the listener once and then dismisses.
 */
package ads.popup

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import app.layer.JsonUtils
import app.layer.NowcastApi
import app.util.LogUtils
import app.util.PrefsUtils
import debug.DebugLogger
import config.ApiUrls
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tracking.AdEventTracker

class PopupAdManager {
    private var managerListener: PopupAdManagerListener? = null

    private var context: Context?
    private lateinit var adTypeId: String
    /**
     * The server's "ads" array; adIndex is the position of the entry being tried now.
     */
    private var adList: JSONArray? = null
    private var currentAd: PopupAd? = null
    private var adIndex = 0
    /**
     * Only the fetching constructor creates this, as an empty array. flushPendingActions reports
     * it once, if it has entries, and then sets it to null.
     */
    private var pendingActions: JSONArray? = null
    /**
     * Stays true until dismiss(), so onTimeout calls onAllAdsFailed at most once.
     */
    private var waitingForAd = true
    /**
     * Read from "close_after_click"; it is turned into false when null before being handed to an
     * ad.
     */
    private var closeAfterClick: Boolean? = false
    private var subChannel = ""
    /**
     * Time in milliseconds of the latest onShown; onDismissed uses it to compute impression_time.
     */
    private var lastShowTime: Long = 0
    private val logTag = "InterstitialAdManager"
    /**
     * Sent with every log event.
     */
    private var splashType = 0
    private lateinit var shownChannel: String

    //服务器返回结果的时候初始化
    constructor(
        resultsJson: JSONObject,
        context: Context,
        adTypeId: String,
        splashType: Int,
        managerListener: PopupAdManagerListener
    ) {
        // This constructor is used when the response already exists, so parsing starts
        // immediately.
        this.adTypeId = adTypeId
        this.context = context
        this.managerListener = managerListener
        this.splashType = splashType
        parseResponse(resultsJson)
    }

    //先请求服务器，返回结果后初始化
    constructor(
        context: Context?,
        adTypeId: String,
        splashType: Int,
        managerListener: PopupAdManagerListener
    ) {
        this.adTypeId = adTypeId
        this.context = context
        this.splashType = splashType
        this.managerListener = managerListener

        this.pendingActions = JSONArray()
        // The URL joins the base URL with parameters built from the context, the ad type id and
        // splashType as a string.
        val requestUrl = ApiUrls.baseUrl() + NowcastApi.buildAdUrl(context, adTypeId, splashType.toString())
        logAction("cy", "request")
        // Both failure callbacks go to onTimeout and so end the attempt. Only onSuccess continues
        // to parseResponse.
        NowcastApi.getWithGroup(requestUrl, object : NowcastApi.ApiCallback() {
            override fun onFailure4() {
                onTimeout()
            }

            override fun onError(errorMessage: String, resultsJson: JSONObject) {
                onTimeout()
            }

            override fun onSuccess(resultsJson: JSONObject) {
                parseResponse(resultsJson)
            }


        })
    }

    private fun flushPendingActions() {
        // Any exception from reporting is swallowed.
        try {
            pendingActions?.let {
                if (it.length() > 0) {
                    NowcastApi.reportLaunch(pendingActions.toString())
                    pendingActions = null
                }
            }
        } catch (_: Exception) {
        }
    }

    //获取时间戳，插屏展示时间 和 插屏展示次数 的key
    private fun getStorageKey(): String {
        // Each supported type id has its own preference key. Any other id returns an empty key,
        // which turns recordShow into a no-op and makes readShowCount return 0.
        return when (adTypeId) {
            "2011" -> "KEY_011_SHOW_TIME_AND_COUNT"
            "2040" -> "KEY_040_SHOW_TIME_AND_COUNT"
            "2041" -> "KEY_041_SHOW_TIME_AND_COUNT"
            "2042" -> "KEY_042_SHOW_TIME_AND_COUNT"
            "2043" -> "KEY_043_SHOW_TIME_AND_COUNT"
            else -> ""
        }
    }

    // 每次展示时更新，格式： 时间戳,展示次数
    private fun recordShow() {
        // Stores "millis,count". Example: "T,2" with T today becomes "now,3". A two-part value not
        // from today, or an empty one, becomes "now,1".
        val storageKey = getStorageKey()
        if (storageKey.isEmpty()) return

        val stamp = PrefsUtils.getPref(context, storageKey, "") as String
        val parts = stamp.split(",")
        if (stamp.isNotEmpty() && parts.size == 2 && DateUtils.isToday(parts[0].toLong())) {
            // 当天，计数+1
            val newStamp = System.currentTimeMillis().toString() + "," + (parts[1].toInt() + 1)
            PrefsUtils.putPref(context, storageKey, newStamp)
        } else {
            // 新的一天或首次：重置为当前时间,1
            val newStamp = System.currentTimeMillis().toString() + ",1"
            PrefsUtils.putPref(context, storageKey, newStamp)
        }
    }

    //获取今日已展示的次数
    private fun readShowCount(): Int {
        val storageKey = getStorageKey()
        if (storageKey.isEmpty()) return 0

        // Returns the count only when the stored timestamp is today, so the limit resets after
        // midnight without any write. Example: "T,3" with T today gives 3; with T yesterday it
        // gives 0.
        return (PrefsUtils.getPref(context, storageKey, "") as? String)?.let { timeCount ->
            timeCount.split(",").takeIf {
                timeCount.isNotEmpty() && it.size == 2 && DateUtils.isToday(it[0].toLong())
            }?.get(1)?.toInt()
        } ?: 0
    }

    /**
     * One instance is shared by every ad this manager creates.
     */
    private val eventListener: PopupAdEventListener = object : PopupAdEventListener {
        override fun onDismissed(channel: String, posId: String) {
            val now = System.currentTimeMillis()
            val showTime = lastShowTime
            // Elapsed milliseconds since the last onShown, narrowed to Int.
            val imp = (now - showTime).toInt()
            // The same impression time is sent twice, once as close and once as disappear.
            sendLog(channel, posId, mapOf("impression_time" to imp, "close" to 1))
            sendLog(channel, posId, mapOf("impression_time" to imp, "disappear" to 1))
            AdEventTracker.trackClose("interstitial", adTypeId, channel, "")
        }

        override fun onShown(
            channel: String,
            posId: String,
            shownChannelName: String?,
            subChannelName: String?,
        ) {
            // Set first so that a later dismissal measures from this moment.
            lastShowTime = System.currentTimeMillis()
            this@PopupAdManager.subChannel = subChannelName?:""
            this@PopupAdManager.shownChannel = shownChannelName?:""

            // recordShow runs before the log line, so the log shows the updated count.
            recordShow()
            LogUtils.debug(logTag, "展示次数更新：${readShowCount()}")

            logAction(channel, "rendered_impression", posId)
            AdEventTracker.trackShow("interstitial", adTypeId, channel)
            LogUtils.debug("interstitial ad show", "$channel $posId")
            // This key is shared by all ad types, unlike the per-type storage key.
            PrefsUtils.putPref(context, "KEY_INTERSTITIAL_AD_SHOW_TIME", System.currentTimeMillis())
        }

        override fun onClicked(channel: String, posId: String) {

            AdEventTracker.trackClick("interstitial", adTypeId, channel)
            // A click is logged under "cy" and also under the ad's own channel with its posId.
            logAction("cy", "click")
            logAction(channel, "click", posId)
        }

        override fun onRequestServed(
            channel: String,
            posId: String,
            requestTime: Long,
        ) {
            sendLog(
                channel,
                posId,
                mapOf(
                    "request_time" to requestTime.toInt(),
                    "served_impression" to 1
                )
            )
        }

        override fun onRequestFailed(
            channel: String,
            posId: String,
            requestTime: Long,
            errorCode: String?,
            errorMessage: String?,
        ) {
            // A failed request is logged as a timeout, and then the next entry is tried.
            sendLog(
                channel,
                posId,
                mapOf(
                    "request_time" to requestTime.toInt(),
                    "timeout" to 1
                )
            )

            loadNextAd()
        }

    }

    private fun parseResponse(resultsJson: JSONObject) {
        // Example: a cap of 3 with 2 shows today lets loading go ahead; with 3 shows, nothing at
        // all happens, and neither listener method is called. A cap read as 0 blocks every load.
        val returnShowTime = JsonUtils.getIntOrZero(resultsJson, "interstitial_once") //每日插屏展示的上限
        closeAfterClick = JsonUtils.getBooleanOrFalse(resultsJson, "close_after_click")

        LogUtils.debug(logTag, "展示次数：${readShowCount()}" + "返回限制：$returnShowTime")
        //当天展示次数达到返回次数时候，不加载广告
        if (readShowCount() < returnShowTime) {  //当前插屏展示次数小于当天最多展示次数
            // Both constructors set managerListener, so it is non-null here.
            managerListener!!.onAdAllowed()
            // A missing or empty "ads" ends the attempt as an exhausted list does.
            val ads = resultsJson.optJSONArray("ads")
            adList = ads
            // adIndex is still 0 here, so the first entry is tried first.
            val ad = ads?.optJSONObject(0)
            if (ad != null) createAd(ad) else onTimeout()
        }
    }

    /**
     * Entries whose "type" is present but not "interstitial", or whose name is neither topon nor
     * max, are skipped through loadNextAd. muted is true only when "is_mute" is "yes" in any case,
     * so "YES" gives true and "no" gives false.
     */
    private fun createAd(ad: JSONObject) {
        val name = JsonUtils.getStringOrEmpty(ad, "name")
        JsonUtils.getStringOrEmpty(ad, "app_id")
        val posId = JsonUtils.getStringOrEmpty(ad, "pos_id")
        val muteStr = JsonUtils.getStringOrEmpty(ad, "is_mute")
        val lower = muteStr.lowercase()
        val muted = "yes" == lower
        DebugLogger.log("插屏 group: $name, posId: $posId")
        if (ad.has("type") && "interstitial" != ad.getString("type")) {
            loadNextAd()
        } else if ("topon" == name) {
            currentAd = TopOnPopupAd(context, posId, closeAfterClick ?: false, muted, eventListener)
        } else if ("max" == name) {
            // A Context that is not an Activity becomes null here.
            currentAd = MaxPopupAd(
                context as? Activity,
                posId,
                closeAfterClick ?: false,
                muted,
                eventListener
            )
        } else {
            loadNextAd()
        }
        // This runs after the branch, so for a skipped entry the request event is logged after the
        // later entries have already been tried.
        if (!TextUtils.isEmpty(name)) {
            logAction(name, "request")
        }
    }

    private fun onTimeout() {
        // The timeout is always logged, but the listener and dismiss only run while waitingForAd
        // is true.
        logAction("cy", "timeout")
        if (waitingForAd) {
            managerListener?.onAllAdsFailed()
            dismiss()
        }
    }

    private fun loadNextAd() {
        // The index is incremented first. Example with 2 entries: entry 0 fails, so entry 1 is
        // tried; entry 1 fails, and index 2 is not below 2, so onTimeout runs.
        adIndex++
        if (adList != null && adIndex < adList!!.length()) {
            val ad = adList!!.getJSONObject(adIndex)
            createAd(ad)
        } else {
            onTimeout()
        }
    }

    private fun logAction(channel: String, action: String, posId: String = "") {
        sendLog(channel, posId, mapOf(action to 1))
    }

    private fun sendLog(channel: String, posId: String, map: Map<String, Int>) {
        // Each call sends its own one-element array. pos_id is left out when empty, and JSON
        // errors are printed rather than thrown.
        try {
            val array = JSONArray()
            val event = JSONObject()
            event.put("name", "ad")
            event.put("channel", channel)
            event.put("type_id", adTypeId)
            if (posId.isNotEmpty()) {
                event.put("pos_id", posId)
            }

            LogUtils.debug("putAction", "${this.logTag} channel=$channel:sub_channel=${this.subChannel}")

            event.put("splash_type", splashType)
            for ((key, value) in map) {
                event.put(key, value)
            }
            array.put(event)
            NowcastApi.reportLaunch(array.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        // The flag is cleared before release, and the current ad is destroyed in release before
        // close is called on it.
        waitingForAd = false
        release()
        currentAd?.close()
    }

    /**
     * Can be called without dismiss; it leaves waitingForAd unchanged.
     */
    fun release() {
        currentAd?.destroy()
        flushPendingActions()
    }


    /**
     * onAdAllowed fires when the daily cap is not yet reached, before any ad is built.
     * onAllAdsFailed fires when the request fails or the ad list is missing, empty or used up.
     */
    interface PopupAdManagerListener {
        fun onAdAllowed()

        fun onAllAdsFailed()
    }

    /**
     * Used by the factory, which has no caller listener.
     */
    private class NoOpManagerListener : PopupAdManagerListener {
        override fun onAdAllowed() {}
        override fun onAllAdsFailed() {}
    }

    /**
     * Implemented by eventListener and handed to each PopupAd.
     */
    interface PopupAdEventListener {
        fun onDismissed(channel: String, posId: String)

        fun onShown(
            channel: String,
            posId: String,
            shownChannelName: String?,
            subChannelName: String?,
        )

        fun onClicked(channel: String, posId: String)

        fun onRequestServed(channel: String, posId: String, requestTime: Long)
        fun onRequestFailed(
            channel: String,
            posId: String,
            requestTime: Long,
            errorCode: String?,
            errorMessage: String?,
        )
    }

    companion object PopupAdManagerFactory {
        /**
         * Uses the fetching constructor, so the server request starts as soon as this returns a
         * manager.
         */
        fun create(context: Context?, splashType: Int, adTypeId: String): PopupAdManager {
            return PopupAdManager(context, adTypeId, splashType, NoOpManagerListener())
        }
    }
}
