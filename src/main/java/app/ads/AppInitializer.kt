package app.ads

import android.app.Activity
import android.content.Context
import com.alnenor.application.AlnenorApplicationLike

/**
 * Prepares the ad SDKs before ads are asked for. The "topon" SDK needs no step of its own here;
 * the "max" one is started through AdSdkHelper, once.
 */
object AppInitializer {

    /** At start-up, with the application context. */
    fun initialize() {
        AlnenorApplicationLike.getAppContext()?.let { initSdkLibrary(it) }
    }

    fun initialize(activity: Activity) {
        initSdkLibrary(activity)
    }

    fun initSdkLibrary(context: Context) {
        AdSdkHelper.initialize(context) {}
    }
}
