/*
 * Requests a "topon" interstitial and shows it the moment it loads. Each SDK callback goes to a
 * PopupAd hook, which reports to the manager's listener. All of this starts in the constructor, so
 * creating the object is the request. destroy detaches the SDK callbacks.
 */
package ads.popup

import ads.popup.PopupAdManager.PopupAdEventListener
import android.app.Activity
import android.content.Context
import app.ads.AppInitializer
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.google.android.gms.ads.MobileAds

/**
 * An interstitial of the "topon" channel. Creating one starts the request, and the ad is shown as
 * soon as it loads; showing needs the context to be an Activity.
 */
class TopOnPopupAd(
    context: Context?,
    posId: String,
    closeAfterClick: Boolean,
    muted: Boolean,
    popupAdEventListener: PopupAdEventListener,
) : PopupAd(context as? Activity, "topon", popupAdEventListener) {

    private val activity = context as? Activity
    private var interstitial: ATInterstitial? = null

    init {
        this.posId = posId
        if (context != null) {
            AppInitializer.initSdkLibrary(context)
        }
        MobileAds.setAppMuted(muted)
        interstitial = ATInterstitial(context, posId)
        interstitial!!.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                onLoaded()
                // Without an Activity the load is still reported but the ad is never shown.
                // isAdReady is checked again just before showing.
                if (activity != null && interstitial?.isAdReady == true) {
                    interstitial?.show(activity)
                }
            }

            override fun onInterstitialAdLoadFail(error: AdError?) {
                onLoadFailed(error?.code, error?.desc)
            }

            override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
                onClicked()
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                // This SDK gives no shown-channel or sub-channel names here, so empty strings are
                // passed.
                onShown("", "")
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                onDismissed()
            }
        })
        interstitial?.load()
    }

    override fun destroy() {
        // Once the listener is removed, later SDK callbacks no longer reach the manager. With the
        // field set to null, any show after that does nothing.
        interstitial?.setAdListener(null)
        interstitial = null
    }
}
