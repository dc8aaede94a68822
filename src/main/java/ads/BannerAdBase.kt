/*
 * Provides shared behaviour for a banner or native ad shown in containerView: subclasses call
 * onRequestStarted, addCustomView, bannerAdExposure, onAdClick or onRequestFailed, and this class
 * reports each step to eventListener. A single Timer is rebuilt after each firing or cancel. After
 * an impression it triggers a refresh, and after the close panel opens it hides that panel again.
 * Its callback is moved onto the main thread before any view is touched. The close button opens a
 * panel with two ways to close, and each one empties the container and deactivates the object.
 * Once active is false, timeouts, new views and failure reports are ignored.
 */
package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.alnenor.activity.R
import com.alnenor.view.CTextView
import java.util.Timer
import java.util.TimerTask

open class BannerAdBase(
    private val context: Context,
    protected val containerView: ViewGroup,
    private val adGroup: String,
    typeId: String,
    private val memberTextOutside: String,
    private val memberTextInside: String,
    private val closeTimeout: Long,
    private val refreshInterval: Long,
    private val eventListener: EventTracker?,
) {
    private var bannerView: View? = null
    private var displayedView: View? = null

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private var closeButton: View? = null
    private var closeLayout: View? = null

    /**
     * Cleared by deactivate and never set back, so a closed or failed ad stays inert. The timer
     * callback, addCustomView and onRequestFailed all check it.
     */
    private var active = true

    /**
     * Passed as the sub-channel or position argument of every eventListener report. It stays empty
     * until a subclass sets it.
     */
    protected var subChannel = ""

    /**
     * Start of the current request, reset by onRequestStarted. onRequestFailed reports the
     * milliseconds elapsed since this time.
     */
    private var requestTime = System.currentTimeMillis()

    /**
     * Runs on the main thread when the timer fires while active. The base version hides the close
     * panel, which makes the close button visible again.
     */
    open fun onTimeout() {
        hideCloseLayout()
        displayedView = bannerView
    }

    open fun onShow() {}

    open fun onHide() {}

    /**
     * Overrides that skip the super call leave active set and the timer running, so timeouts keep
     * firing.
     */
    open fun deactivate() {
        active = false
        cancelTimer()
    }

    open fun onPause() {
        cancelTimer()
    }

    /**
     * The first call inflates the close panel full width at the container's current height and
     * wires its buttons. Later calls only make it visible again. Either way it then starts the
     * close timeout and reports a member click.
     */
    protected fun showCloseLayout() {
        if (closeLayout == null) {
            val inflater = LayoutInflater.from(context)
            closeLayout = inflater.inflate(R.layout.banner_ad_close_layout, null)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, containerView.height,
            )
            containerView.addView(closeLayout, layoutParams)
            // Tapping the panel background dismisses the panel without closing the ad.
            closeLayout?.setOnClickListener { v: View? ->
                Tracker.onClick(v)
                hideCloseLayout()
            }
            val tips: TextView? = closeLayout?.findViewById(R.id.close_ad_tips)
            tips?.text = memberTextInside
            // The two buttons close the ad with different reasons, which reach reportClose as the
            // action.
            closeLayout?.findViewById<View>(R.id.ad_quality)?.setOnClickListener { v: View? ->
                Tracker.onClick(v)
                closeAd("m_bad_click")
            }
            closeLayout?.findViewById<View>(R.id.ad_close)?.setOnClickListener { v: View? ->
                Tracker.onClick(v)
                closeAd("m_close_click")
            }
        } else {
            closeLayout?.visibility = View.VISIBLE
        }
        // Has no effect if a timer is already pending, because scheduleTimer only creates one when
        // timer is null.
        scheduleTimer(false)
        notifyMClick()
    }

    /**
     * Acts only while the panel is visible, so repeated calls or a panel that was never opened
     * change nothing.
     */
    private fun hideCloseLayout() {
        if (closeLayout != null && closeLayout!!.visibility == View.VISIBLE) {
            closeLayout?.visibility = View.GONE
            closeButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Starts one timer unless one is already pending. isRefresh selects refreshInterval, otherwise
     * closeTimeout is used. A value of 1 ms or less falls back to 120000 ms or 60000 ms
     * respectively, so closeTimeout 0 gives 60000 ms.
     */
    private fun scheduleTimer(isRefresh: Boolean) {
        if (timer == null) {
            timer = Timer()
            timerTask = object : TimerTask() {
                // Runs on the Timer's background thread, so every state change is posted to the
                // main looper.
                override fun run() {
                    val task = this
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post {
                        // Clears the timer fields only if they still belong to this task. If
                        // cancelTimer and a new schedule ran in between, the newer timer is left
                        // alone.
                        if (timerTask === task) {
                            timer?.cancel()
                            timer = null
                            timerTask = null
                        }
                        if (active) {
                            onTimeout()
                        }
                    }
                }
            }
            if (isRefresh) {
                if (refreshInterval > 1) {
                    timer?.schedule(timerTask, refreshInterval)
                } else {
                    timer?.schedule(timerTask, 2 * 10 * 6000L)
                }
            } else {
                if (closeTimeout > 1) {
                    timer?.schedule(timerTask, closeTimeout)
                } else {
                    timer?.schedule(timerTask, 10 * 6000L)
                }
            }
        }
    }

    /**
     * Cancels the timer, empties and hides the container, and reports the close with the given
     * reason. It then deactivates, so a pending timeout no longer calls onTimeout.
     */
    protected fun closeAd(mClickChannel: String) {
        cancelTimer()
        containerView.removeAllViews()
        containerView.visibility = View.GONE
        eventListener?.reportClose(adGroup, mClickChannel, subChannel)
        onPause()
        deactivate()
    }

    /**
     * Stops any pending refresh or close timeout once the user clicks the ad.
     */
    protected fun onAdClick() {
        cancelTimer()
        eventListener?.reportClick("ad", adGroup, subChannel)
    }

    /**
     * isAdd true schedules the refresh interval and false schedules the close timeout. Either is
     * skipped if a timer is already pending.
     */
    protected fun bannerAdExposure(isAdd: Boolean, ecpm: String = "", adName: String = "") {
        scheduleTimer(isAdd)
        eventListener?.reportImpression(adGroup, subChannel, ecpm, adName)
    }

    /**
     * Reports only the first failure while active, because deactivate clears the flag and later
     * calls do nothing. The elapsed time is cast to Int milliseconds. Exceptions thrown by the
     * listener are printed and swallowed.
     */
    protected fun onRequestFailed(error: String?, errorCode: String?) {
        try {
            if (active) {
                onPause()
                deactivate()
                containerView.removeAllViews()
                eventListener?.reportRequestFailed(
                    adGroup, subChannel,
                    (System.currentTimeMillis() - requestTime).toInt(), error, errorCode,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun notifyMClick() {
        eventListener?.reportMemberClick(adGroup, subChannel)
    }

    /**
     * Does nothing when no timer exists. Otherwise it cancels and purges the timer and its task
     * and clears both fields, so scheduleTimer can create a new one.
     */
    fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
            if (timerTask != null) {
                timerTask!!.cancel()
                timerTask = null
            }
        }
    }

    /**
     * Inflates the close button once. Because a root is passed, the button is attached to
     * containerView, and it is then found inside the returned container. The horizontal and bottom
     * variants differ only in layout. The result is cached, so isHorizontal matters only on the
     * first call.
     */
    protected fun getCloseButton(isHorizontal: Boolean): View {
        if (closeButton == null) {
            closeButton = if (isHorizontal) {
                LayoutInflater.from(context).inflate(
                    R.layout.ad_close_button, containerView,
                ).findViewById(R.id.ad_close_button)
            } else {
                LayoutInflater.from(context).inflate(
                    R.layout.ad_close_button_bottom, containerView,
                ).findViewById(R.id.ad_close_button)
            }
            val text: CTextView? = closeButton?.findViewById(R.id.ad_close_button_text)
            text?.text = memberTextOutside
        }
        return closeButton!!
    }

    /**
     * Ignored once inactive. Adds the ad view, and for the horizontal style wires the close button
     * so a tap stops the timer, hides the button and opens the close panel. Errors while adding
     * are swallowed.
     */
    protected fun addCustomView(customView: View?, layoutParams: ViewGroup.LayoutParams?, isHorizontal: Boolean) {
        if (!active) return

        try {
            if (layoutParams == null) {
                containerView.addView(customView)
            } else {
                containerView.addView(customView, layoutParams)
            }
            // 关闭按钮
            if (isHorizontal) {
                getCloseButton(true).setOnClickListener { v: View? ->
                    Tracker.onClick(v)
                    cancelTimer()
                    v?.visibility = View.GONE
                    showCloseLayout()
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Resets requestTime so a later failure measures only this request. errorCode is passed to the
     * listener unchanged.
     */
    protected fun onRequestStarted(errorCode: Int) {
        requestTime = System.currentTimeMillis()
        eventListener?.reportRequestStarted(adGroup, errorCode, subChannel)
    }
}
