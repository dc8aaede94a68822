package ads.popup

import ads.popup.PopupAdManager.PopupAdEventListener
import android.app.Activity

/**
 * One interstitial of an ad network. Subclasses call the hooks below from their SDK callbacks;
 * each hook reports to the manager's listener with this ad's channel and position id, and load
 * results with the milliseconds since the ad was created.
 */
abstract class PopupAd(
    activity: Activity?,
    private val channel: String,
    private val listener: PopupAdEventListener,
) {
    var posId: String = ""

    private val startTime = System.currentTimeMillis()

    protected fun onLoaded() {
        listener.onRequestServed(channel, posId, System.currentTimeMillis() - startTime)
    }

    protected fun onLoadFailed(errorCode: String?, errorMessage: String?) {
        listener.onRequestFailed(channel, posId, System.currentTimeMillis() - startTime, errorCode, errorMessage)
    }

    protected fun onShown(shownChannelName: String?, subChannelName: String?) {
        listener.onShown(channel, posId, shownChannelName, subChannelName)
    }

    protected fun onClicked() {
        listener.onClicked(channel, posId)
    }

    protected fun onDismissed() {
        listener.onDismissed(channel, posId)
    }

    open fun close() {}

    open fun destroy() {}
}
