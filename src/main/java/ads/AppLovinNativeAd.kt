/*
 * Loads an AppLovin MAX native ad into the container that BannerAdBase manages. createNativeAd
 * builds a MaxNativeAdLoader for the ad unit, registers a listener and requests the first ad. Each
 * loaded ad replaces the previous one, which is destroyed through the loader. The new ad's view
 * goes to addCustomView and its exposure is reported at once. Load failures go to onRequestFailed
 * with the code as text, and clicks go to onAdClick.
 */
package ads

import android.content.Context
import android.view.ViewGroup

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class AppLovinNativeAd(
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
    enableAutoRefresh: Boolean
) :
    BannerAdBase(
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

    private var nativeLoader: MaxNativeAdLoader? = null
    /**
     * Holds the most recent ad so that the next load can destroy it through the loader.
     */
    private var nativeAd: MaxAd? = null

    fun createNativeAd(
        posId: String,
        enableAutoRefresh: Boolean
    ): AppLovinNativeAd {
        subChannel = posId
        nativeLoader = MaxNativeAdLoader(posId, context)
        nativeLoader!!.setNativeAdListener(object : MaxNativeAdListener() {

            override fun onNativeAdLoaded(
                nativeAdView: MaxNativeAdView?,
                ad: MaxAd
            ) {
                // Clean up any pre-existing native ad.
                super.onNativeAdLoaded(nativeAdView, ad)
                if (nativeAd != null) {
                    nativeLoader?.destroy(
                        nativeAd!!
                    )
                }

                // Save ad for cleanup.
                nativeAd = ad
                addCustomView(
                    nativeAdView,
                    null,
                    false
                )
                // Exposure is reported as soon as the view is added, not from a separate
                // impression callback.
                bannerAdExposure(false)
            }

            override fun onNativeAdLoadFailed(
                p0: String,
                error: MaxError
            ) {
                super.onNativeAdLoadFailed(p0, error)
                onRequestFailed(error.code.toString(), error.message)
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                super.onNativeAdClicked(ad)
                onAdClick()
            }

        })

        // Load the first ad
        nativeLoader?.loadAd()
        return this
    }

}
