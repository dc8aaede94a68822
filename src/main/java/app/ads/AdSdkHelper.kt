package app.ads

import android.content.Context
import android.content.pm.PackageManager
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration

/**
 * Starts the ad SDK of the "max" channel once and runs what waits for it when it reports ready.
 * The SDK key is read from the manifest meta-data "applovin.sdk.key"; without a key the SDK is not
 * started and nothing waiting for it runs, so that channel's ads never load.
 */
object AdSdkHelper {

    private const val SDK_KEY = "applovin.sdk.key"

    private var started = false
    private var ready = false
    private val waiting = ArrayList<() -> Unit>()

    /** onReady runs on the main thread once the SDK is ready, at once if it already is. */
    fun initialize(context: Context, onReady: () -> Unit) {
        if (ready) {
            onReady()
            return
        }
        val appContext = context.applicationContext
        val sdkKey = sdkKey(appContext) ?: return
        waiting.add(onReady)
        if (started) return
        started = true
        val config = AppLovinSdkInitializationConfiguration.builder(sdkKey, appContext)
            .setMediationProvider(AppLovinMediationProvider.MAX)
            .build()
        AppLovinSdk.getInstance(appContext).initialize(config) {
            ready = true
            val actions = ArrayList(waiting)
            waiting.clear()
            actions.forEach { it() }
        }
    }

    fun runWhenInitialized(context: Context, action: () -> Unit) = initialize(context, action)

    private fun sdkKey(context: Context): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.getString(SDK_KEY)?.takeIf { it.isNotBlank() }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
