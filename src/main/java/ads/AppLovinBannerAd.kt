/*
 * Shows an AppLovin MAX banner in the container that BannerAdBase manages. createBanner must run
 * first: it builds a MaxAdView for the ad unit and wires its listener. A loaded view goes to
 * addCustomView, display is reported through bannerAdExposure, clicks go to onAdClick, and load or
 * display failures go to onRequestFailed with the error code as text. createBanner then starts the
 * first load. Afterwards, onHide reloads the same view and deactivate destroys it.
 */
package ads

import android.content.Context
import android.view.ViewGroup

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

class AppLovinBannerAd(
    private val context: Context,
    containerView: ViewGroup,
    group: String,
    typeId: String,
    memberTextOutside: String,
    memberTextInside: String,
    refreshIntervalMS: Long,
    requestDelayMS: Long,
    eventTracker: EventTracker?,
    clickable: Boolean,
    private val enableAutoRefresh: Boolean
) : BannerAdBase(
    context,
    containerView,
    group,
    typeId,
    memberTextOutside,
    memberTextInside,
    refreshIntervalMS,
    requestDelayMS,
    eventTracker,
) {

    /**
     * Null until createBanner runs; every use is a safe call, so loadAdView and deactivate do
     * nothing before then.
     */
    private var adView: MaxAdView? = null

    /**
     * Passed to onRequestStarted; nothing here changes it, so each reported request uses stage 1.
     */
    private var stage = 1

    private fun loadAdView() {
        adView?.loadAd()
        onRequestStarted(stage)
    }

    fun createBanner(
        posId: String,
        enableAutoRefresh: Boolean,
    ): AppLovinBannerAd {
        subChannel = posId
        adView = MaxAdView(posId, context)
        adView!!.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {
            }

            override fun onAdCollapsed(ad: MaxAd) {
            }

            override fun onAdLoaded(ad: MaxAd) {
                addCustomView(adView, null, false)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                bannerAdExposure(false)
            }

            override fun onAdHidden(ad: MaxAd) {
            }

            override fun onAdClicked(ad: MaxAd) {
                onAdClick()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                onRequestFailed(error.code.toString(), error.message)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                onRequestFailed(error.code.toString(), error.message)
            }
        }
        )

        adView?.loadAd()
        // Auto refresh follows the constructor setting, not the argument of this call
        if (this.enableAutoRefresh) {
            adView?.startAutoRefresh()
        }
        return this
    }

    override fun deactivate() {
        super.deactivate()
        adView?.destroy()
    }

    /**
     * Each hide starts a fresh load of the same view and reports it as a new request.
     */
    override fun onHide() {
        super.onHide()
        loadAdView()
    }
}
