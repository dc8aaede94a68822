/*
 * Loads a TopOn splash ad on construction and, once it has loaded, shows it inside the base
 * class's container, padded down by the status bar height. AppInitializer runs first when there is
 * an activity, and then the Google Mobile Ads mute flag is applied. posId must be assigned before
 * loadSplashAd reads it. Load, failure, show, dismiss and click callbacks report through the
 * SplashAdBase notify methods.
 */
package app.ads.splash

import android.app.Activity
import app.ads.AppInitializer
import ads.AdConfig
import app.util.LogUtils
import app.util.StatusBarUtil
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.alnenor.activity.R
import com.google.android.gms.ads.MobileAds
import com.alnenor.application.AlnenorApplicationLike

class TopOnSplashAd(
    activity: Activity?, appIdentify: String,
    placementId: String, mute: Boolean, config: AdConfig?
) : SplashAdBase(activity, "topon", config) {


    private var splashAd: ATSplashAd? = null

    init {
        if (activity != null) {
            AppInitializer.initialize(activity)
        }
        MobileAds.setAppMuted(mute)
        // This must come before loadSplashAd, which uses posId for the ATSplashAd.
        posId = placementId
        loadSplashAd()
    }

    override fun onPause() {
        super.onPause()
        // Clears the container's views whenever the screen pauses.
        container.removeAllViews()
    }

    private fun loadSplashAd() {
        LogUtils.debug("TopOnSplashAd", "pos_id=$posId")
        splashAd = ATSplashAd(activity, posId, object : ATSplashAdListener {
            override fun onAdLoaded(p0: Boolean) {
                // Any throwable from padding, styling or showing is printed and swallowed, so
                // notifyServed is skipped and no error is reported.
                try {
                    container.setPadding(
                        0,
                        StatusBarUtil.getStatusBarHeight(AlnenorApplicationLike.appContext),
                        0,
                        0
                    )
                    container.setBackgroundResource(R.color.activity_normally_background)
                    splashAd?.show(activity, container)
                    // Served is reported right after show is called, before onAdShow reports the
                    // display.
                    notifyServed()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onNoAdError(p0: AdError?) {
                // With a null error, the code becomes the text "null" and the description is null.
                notifyError(p0?.code.toString(), p0?.desc)
                LogUtils.debug("TopOnSplashAd", "onAdFailed=${p0?.code}${p0?.desc}")
            }

            override fun onAdShow(p0: ATAdInfo?) {
                // The eCPM is passed as text, which is "null" when no ad info arrives.
                notifyShown(true, p0?.ecpm.toString(), "")
                LogUtils.debug("TopOnSplashAd", "onAdDisplay")
            }

            override fun onAdLoadTimeout() {
            }

            override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
                tryDismiss()
                LogUtils.debug("TopOnSplashAd", "onAdClose")
            }

            override fun onAdClick(p0: ATAdInfo?) {
                notifyClicked()
                LogUtils.debug("TopOnSplashAd", "onAdClick=$p0")
            }
        }, 5000)
        splashAd?.loadAd()
    }
}
