/*
 * Wraps an AppLovin MAX interstitial as a PopupAd. Building the object creates the ad and starts
 * loading it at once. Each MAX listener callback is passed on to a base-class hook: click,
 * display, hide, load failure and load success. A successful load shows the ad straight away if it
 * reports ready, so callers never need a separate show call.
 */
package ads.popup

import ads.popup.PopupAdManager.PopupAdEventListener
import android.app.Activity
import app.util.LogUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class MaxPopupAd(
    val activity: Activity?,
    posId: String,
    closeAfterClick: Boolean,
    muted: Boolean,
    popupAdEventListener: PopupAdEventListener,
) : PopupAd(activity, "max", popupAdEventListener) {

    private var interstitialAd: MaxInterstitialAd? = null
    private val adPosId: String = posId
    private val sdkName = "MaxInterstitialAd"

    init {
        // posId is assigned before createAndLoadAd(), so it is already set when any listener
        // callback runs.
        this.posId = posId
        createAndLoadAd()
    }

    private fun createAndLoadAd() {
        // activity can be null because PopupAdManager passes its Context through a safe cast to
        // Activity.
        interstitialAd = MaxInterstitialAd(adPosId, activity)
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdClicked(node: MaxAd) {
                onClicked()
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                onShown("", "")
                LogUtils.debug(sdkName, "onAdDisplay")
            }

            override fun onAdHidden(maxAd: MaxAd) {
                onDismissed()
            }


            override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                // MAX's numeric error code is passed on as a string, together with the error
                // message.
                onLoadFailed(maxError.code.toString(), maxError.message)

                LogUtils.debug(sdkName, "onAdFailed=${maxError.code}, ${maxError.message}")
            }

            override fun onAdLoaded(maxAd: MaxAd) {
                // onLoaded is reported before the ready check, so a load is recorded even when the
                // ad is not shown.
                onLoaded()
                // 加载完成后立即展示
                if (interstitialAd != null && interstitialAd!!.isReady) {
                    interstitialAd?.showAd(activity)
                }
            }

            // A display failure reaches none of the base hooks.
            override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
            }
        });
        // Loading starts only after the listener is attached, so no load callback can arrive
        // before a listener is there to receive it.
        interstitialAd?.loadAd();
    }
}
