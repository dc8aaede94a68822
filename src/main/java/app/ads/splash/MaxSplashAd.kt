/*
 * Shows an AppLovin MAX app-open ad as a splash screen. Once AdSdkHelper finishes initializing for
 * a non-null activity, loadAd builds the ad for the placement and starts loading it. The ad is
 * shown as soon as it has loaded. Display, failure, click and hide events are forwarded to the
 * SplashAdBase notify methods.
 */
package app.ads.splash

import android.app.Activity
import app.ads.AdSdkHelper
import ads.AdConfig
import app.util.LogUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

class MaxSplashAd(
    activity: Activity?, appIdentify: String,
    placementId: String, mute: Boolean, config: AdConfig?
) : SplashAdBase(activity, "max",config) {

    private val tag = "MaxSplashAd"

    private var appOpenAd: MaxAppOpenAd? = null

    val adUnitId = placementId

    init {
        if (activity != null) {
            // load the ad once the SDK has been initialized
            AdSdkHelper.initialize(activity) {
                loadAd()
            }
        }
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        if (activity != null) {
            // With no activity, no ad object is created, so the null-checked calls below set no
            // listener and load nothing.
            appOpenAd = MaxAppOpenAd(adUnitId, activity)
        }
        appOpenAd?.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // The ad is shown only if the SDK reports it ready; otherwise it stays loaded but
                // unshown, and nothing is notified.
                if (appOpenAd?.isReady == true) {
                    appOpenAd?.showAd(adUnitId)
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                notifyError(error.code.toString(), error.message)
                LogUtils.debug(tag, "onAdDisplayFailed=${error.code}, ${error.message}")
            }

            override fun onAdDisplayed(ad: MaxAd) {
                // The revenue and extra fields are passed as empty strings.
                notifyShown(true, "", "")
                LogUtils.debug(tag, "onAdDisplay")
            }

            override fun onAdLoadFailed(error: String, errorMsg: MaxError) {
                notifyError(errorMsg.code.toString(), errorMsg.message)
                LogUtils.debug(tag, "onAdFailed=${errorMsg.code}, ${errorMsg.message}")
            }

            override fun onAdClicked(ad: MaxAd) {
                notifyClicked()
            }

            override fun onAdHidden(ad: MaxAd) {
                tryDismiss()
            }
        })
        appOpenAd?.loadAd()

    }
}
