/*
 * Fetches an ad configuration from the server, then creates one vendor ad at a time from its ads
 * array. It starts at index 0 and moves to the next entry when a request fails or an entry names
 * an unknown vendor. The private eventListener is handed to each ad and turns its reports into
 * records in actionLog. uploadActions sends those records in one batch and then drops them.
 * pending guards the listener: after destroy runs, late server callbacks are ignored and
 * onAdFailed is reported at most once. Callers drive the current ad through pauseAd, showAd,
 * hideAd and destroy.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import app.layer.JsonUtils
import app.layer.NowcastApi
import app.util.DimensionUtils
import app.util.LogUtils
import debug.DebugLogger
import java.util.Locale
import config.ApiUrls
import org.json.JSONArray
import org.json.JSONObject
import tracking.AdEventTracker

// 按服务端下发的广告列表依次尝试加载横幅/信息流广告，失败时切换到下一个
class BannerAdManager(
    val context: Context,
    val containerView: ViewGroup,
    private var adTypeId: String,
    private val splashType: Int,
    private val banner: Boolean,
    val listener: BannerAdManagerListener
) {
    /**
     * onAdLoaded fires when the configuration arrives, before any ad has rendered. onAdFailed
     * fires when the list is exhausted or the request fails, and onClose fires when the current ad
     * reports a close.
     */
    interface BannerAdManagerListener {
        fun onAdLoaded()
        fun onAdFailed()

        fun onClose()
    }

    /**
     * Milliseconds, converted from the server's seconds. It is the default for entries without
     * their own adchange_interval.
     */
    private var interval: Long = 0
    private var videoInterval: Long = 0

    /**
     * The ad currently being loaded or shown. It is cleared when that ad reports a close.
     */
    private var currentAd: BannerAdBase? = null

    /**
     * Index into ads of the entry being tried. onSuccess uses entry 0, and loadNextAd increments
     * before reading.
     */
    private var adIndex = 0

    private var ads: JSONArray? = null

    private var memberTextOutside = ""

    private var memberTextInside = ""

    /**
     * Pending event records. It is set to null after each upload and recreated on the next append.
     */
    private var actionLog: JSONArray? = JSONArray()

    /**
     * True until destroy runs. Afterwards, server callbacks and notifyAdFailed do nothing.
     */
    private var pending = true

    private var adName = ""

    private var ecpm = ""

    /**
     * Set on impression and used by the close record to compute impression_time.
     */
    private var startTime = 0L

    private val eventListener = object : EventTracker {
        // Remembers ecpm, adName and the impression time. It raises the container with a 10 dp
        // bottom margin when its params allow margins, then records rendered_impression.
        override fun reportImpression(channel: String, pos_id: String, ecpm: String, adName: String) {
            this@BannerAdManager.ecpm = ecpm
            this@BannerAdManager.adName = adName
            this@BannerAdManager.startTime = System.currentTimeMillis()
            AdEventTracker.trackImpression("infoflow", adTypeId, channel)
            val params = containerView.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = DimensionUtils.dpToPx(context, 10.0f).toInt()
                containerView.layoutParams = params
            }
            trackEvent(channel, "rendered_impression", pos_id)
        }

        override fun reportClose(channel: String, action: String, pos_id: String) {
            // An empty action becomes m_sdk_click in the record, while AdEventTracker still
            // receives the raw action.
            val closeReason = if (action.isEmpty()) "m_sdk_click" else action
            AdEventTracker.trackAction("infoflow", adTypeId, channel, action)
            // Drops the closed ad before notifying the listener, so pauseAd, showAd and hideAd do
            // nothing after a close.
            currentAd?.deactivate()
            currentAd = null
            listener.onClose()
            // The close record is built here rather than through appendAction because it carries
            // impression_time and close_reason. The whole batch is uploaded right after.
            if (actionLog == null) actionLog = JSONArray()
            if (actionLog != null) {
                val json = JSONObject()
                json.put("name", "ad")
                json.put("channel", channel)
                json.put("type_id", adTypeId)
                json.put("pos_id", pos_id)
                json.put("close", 1)
                json.put("impression_time", System.currentTimeMillis() - startTime)
                json.put("close_reason", closeReason)
                actionLog!!.put(json)
            }
            uploadActions()
        }

        override fun reportRequestFailed(channel: String, pos_id: String, requestTime: Int, error: String?, errorCode: String?) {
            // Records request_time and timeout, then moves on to the next entry. error and
            // errorCode are not stored.
            appendAction(channel, pos_id, mapOf("request_time" to requestTime, "timeout" to 1))
            loadNextAd()
        }

        override fun reportClick(name: String, channel: String, pos_id: String) {
            AdEventTracker.trackClick("infoflow", adTypeId, channel)
            // Each click produces two records: one under the cy channel without pos_id, and one
            // under the ad's channel.
            trackEvent("cy", "click")
            trackEvent(channel, "click", pos_id)
        }

        override fun reportMemberClick(channel: String, pos_id: String) {
            trackEvent(channel, "m_click", pos_id)
        }

        override fun reportRequestStarted(channel: String, errorCode: Int, pos_id: String) {
            trackEvent(channel, "request", pos_id)
        }
    }

    private fun trackEvent(channel: String, actionKey: String, posId: String = "") {
        appendAction(channel, posId, mapOf(actionKey to 1))
    }

    /**
     * Builds one record and appends it, recreating actionLog if an upload cleared it. For example,
     * trackEvent("cy", "request") appends name ad, channel cy, type_id adTypeId and request 1,
     * with no pos_id because it is empty.
     */
    private fun appendAction(channel: String, posId: String, actions: Map<String, Int>) {
        val json = JSONObject()
        try {
            json.put("name", "ad")
            json.put("channel", channel)
            json.put("type_id", adTypeId)
            if (posId.isNotEmpty()) {
                json.put("pos_id", posId)
            }
            for ((k, v) in actions) {
                json.put(k, v)
            }

            LogUtils.debug("putAction", "BannerAdManager channel=$channel:sub_channel=$adName")

            if (actionLog == null) {
                actionLog = JSONArray()
            }
            actionLog?.put(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the whole batch as one JSON string, then clears it so no record is sent twice. If
     * reportLaunch throws, the batch is kept for the next upload. A null or empty log is skipped.
     */
    private fun uploadActions() {
        try {
            if (actionLog != null && actionLog!!.length() > 0) {
                NowcastApi.reportLaunch(actionLog.toString())
                actionLog = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reads one ads entry and builds the matching ad. name picks the vendor, topon or max, and the
     * banner flag picks the banner or native class. Any other name skips straight to the next
     * entry.
     */
    private fun createAd(groupData: JSONObject) {
        val name = JsonUtils.getStringOrEmpty(groupData, "name")
        val appId = JsonUtils.getStringOrEmpty(groupData, "app_id")
        val posId = JsonUtils.getStringOrEmpty(groupData, "pos_id")
        val muteStr = JsonUtils.getStringOrEmpty(groupData, "is_mute")
        // Compared case-insensitively, so Yes and YES also mute.
        val mute = "yes" == muteStr.lowercase(Locale.ROOT)
        JsonUtils.getIntOrZero(groupData, "ad_num")
        val memberButton = JsonUtils.getBooleanOrFalse(groupData, "member_button")
        val defaultInterval = interval
        // Per-entry interval, converted from seconds to milliseconds. For example, 30 gives 30000,
        // while 0 or a missing key falls back to the value set through setInterval.
        var intervalVal = JsonUtils.getLongOrZero(groupData, "adchange_interval") * 1000
        if (intervalVal <= 0) {
            intervalVal = defaultInterval
        }
        if (banner) {
            DebugLogger.log("横幅 group: $name, posId: $posId")
        } else {
            DebugLogger.log("信息流 group: $name, posId: $posId")
        }
        if (name == "topon") {
            if (banner) {
                currentAd = TopOnBannerAd(
                    context,
                    containerView,
                    name,
                    appId,
                    memberTextOutside,
                    memberTextInside,
                    intervalVal,
                    videoInterval,
                    eventListener,
                    mute,
                )
                    .loadAd(posId, memberButton)
            } else {
                currentAd = TopOnNativeAd(
                    context,
                    containerView,
                    name,
                    appId,
                    memberTextOutside,
                    memberTextInside,
                    intervalVal,
                    videoInterval,
                    eventListener,
                    mute,
                )
                    .loadAd(posId, memberButton)
            }
        } else if (name == "max") {
            if (banner) {
                currentAd = AppLovinBannerAd(
                    context,
                    containerView,
                    name,
                    appId,
                    memberTextOutside,
                    memberTextInside,
                    intervalVal,
                    videoInterval,
                    eventListener,
                    mute,
                    banner,
                )
                    .createBanner(posId, memberButton)
            } else {
                currentAd = AppLovinNativeAd(
                    context,
                    containerView,
                    name,
                    appId,
                    memberTextOutside,
                    memberTextInside,
                    intervalVal,
                    videoInterval,
                    eventListener,
                    mute,
                    banner,
                )
                    .createNativeAd(posId, memberButton)
            }
        } else {
            loadNextAd()
        }
    }

    /**
     * The timeout record is added before destroy flushes the log through pauseAd. destroy clears
     * pending, so onAdFailed is reported at most once.
     */
    private fun notifyAdFailed() {
        if (pending) {
            trackEvent("cy", "timeout")
            listener.onAdFailed()
            destroy()
        }
    }

    /**
     * Advances to the next entry, and reports the whole load as failed when ads is null or
     * exhausted. With 3 entries, a failure on entry 2 makes adIndex 3 and ends the load.
     */
    private fun loadNextAd() {
        adIndex++
        if (ads == null || adIndex >= ads!!.length()) {
            notifyAdFailed()
            return
        }
        createAd(ads!!.getJSONObject(adIndex))
    }

    /**
     * Runs after the property initializers above it, which is why actionLog and eventListener
     * already exist when the first request is tracked.
     */
    init {
        val baseUrl = ApiUrls.baseUrl()
        val url = baseUrl + NowcastApi.buildAdUrl(
            context,
            adTypeId,
            "2",
        )

        // splash_type is appended only when it is positive. Zero or a negative value leaves the
        // URL as built.
        val finalUrl = if (splashType > 0) {
            "$url&splash_type=$splashType"
        } else {
            url
        }
        trackEvent("cy", "request")
        NowcastApi.getWithGroup(
            finalUrl,
            object : NowcastApi.ApiCallback() {
                override fun onSuccess(data: JSONObject) {
                    // Does nothing once destroyed. onAdLoaded is sent before any ad is created.
                    // Both intervals are set before createAd because it reads them.
                    if (pending) {
                        listener.onAdLoaded()
                        ads = data.optJSONArray("ads")
                        memberTextOutside = JsonUtils.getStringOrEmpty(data, "member_text_outside")
                        memberTextInside = JsonUtils.getStringOrEmpty(data, "member_text_inside")
                        val intervalSeconds = JsonUtils.getLongOrZero(data, "interval")
                        this@BannerAdManager.setInterval(intervalSeconds * 1000)
                        val videoIntervalSeconds = JsonUtils.getLongOrZero(data, "video_interval")
                        this@BannerAdManager.setVideoInterval(videoIntervalSeconds * 1000)
                        // A missing ads array or an empty list yields null here, which counts as a
                        // failure.
                        val adData = ads?.optJSONObject(0)
                        if (adData != null) {
                            createAd(adData)
                        } else {
                            notifyAdFailed()
                        }
                    }
                }

                override fun onError(errorCode: String, errorInfo: JSONObject) {
                    notifyAdFailed()
                }

                override fun onFailure4() {
                    notifyAdFailed()
                }
            },
        )
    }

    /**
     * Stops the current ad's timer and flushes pending records.
     */
    fun pauseAd() {
        currentAd?.onPause()
        uploadActions()
    }

    fun showAd() {
        currentAd?.onShow()
    }

    fun hideAd() {
        currentAd?.onHide()
    }

    /**
     * pending is cleared first, so callbacks arriving during or after teardown are ignored.
     */
    fun destroy() {
        pending = false
        pauseAd()
        currentAd?.deactivate()
    }

    /**
     * Only ads created after this call see the new value, because createAd reads interval at
     * creation time.
     */
    fun setInterval(interval: Long) {
        this.interval = interval
    }

    fun setVideoInterval(videoInterval: Long) {
        this.videoInterval = videoInterval
    }
}
