/*
 * Shows a banner of the "topon" channel and passes its SDK events to BannerAdBase. The constructor
 * first runs AppInitializer.initSdkLibrary, which only starts the "max" SDK through AdSdkHelper,
 * and sets the app-wide mute of Google's MobileAds. loadAd builds the SDK view, wires its
 * callbacks to the base class, starts the load and reports the request. The view joins the
 * container only when it has loaded. deactivate frees the view.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import app.ads.AppInitializer
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.google.android.gms.ads.MobileAds

/**
 * Shows a banner of the "topon" channel in containerView. The banner view is added once it has
 * loaded, with the member close button when the server asks for it.
 */
class TopOnBannerAd(
    private val context: Context,
    containerView: ViewGroup,
    group: String,
    typeId: String,
    memberTextOutside: String,
    memberTextInside: String,
    refreshIntervalMS: Long,
    requestDelayMS: Long,
    eventTracker: EventTracker?,
    muted: Boolean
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

    private var bannerView: ATBannerView? = null

    init {
        AppInitializer.initSdkLibrary(context)
        MobileAds.setAppMuted(muted)
    }

    /**
     * Returns this so the call can be chained after the constructor. The placement id is also
     * stored as subChannel, and each call builds a fresh view and keeps it in bannerView.
     */
    fun loadAd(posId: String, memberButton: Boolean): TopOnBannerAd {
        subChannel = posId
        val view = ATBannerView(context)
        bannerView = view
        view.setPlacementId(posId)
        view.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
                // The banner fills the container, and memberButton decides whether the member
                // close button is added with it.
                addCustomView(
                    view,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                    memberButton,
                )
            }

            override fun onBannerFailed(error: AdError?) {
                onRequestFailed(error?.code, error?.desc)
            }

            override fun onBannerClicked(adInfo: ATAdInfo?) {
                onAdClick()
            }

            override fun onBannerShow(adInfo: ATAdInfo?) {
                bannerAdExposure(false)
            }

            override fun onBannerClose(adInfo: ATAdInfo?) {
                // A close from the SDK goes through the same closeAd path as other closes, with an
                // empty argument.
                closeAd("")
            }
        })
        view.loadAd()
        onRequestStarted(1)
        return this
    }

    override fun deactivate() {
        super.deactivate()
        // bannerView is only set once loadAd has run, so deactivate before any load only runs the
        // base class's step.
        bannerView?.destroy()
    }
}
