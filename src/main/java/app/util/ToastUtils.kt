/*
 * Shows toasts from any thread by posting them to a main-thread Handler. It uses CustomToast on
 * API 25 and the platform Toast on other versions.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import toast.CustomToast
import toast.ToastCallback

object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun showResToast(context: Context?, res: Int) {
        postToast((context?.getString(res)) ?: "", context)
    }

    fun showToast(context: Context?, text: String) {
        postToast(text, context)
    }

    fun postToast(text: String, context: Context? = null, duration: Int = Toast.LENGTH_SHORT, gravity: Int = Gravity.BOTTOM) {
        // Blank text or a null context shows nothing. showResToast with a null context passes
        // empty text, so it stops here.
        if (text.isNotBlank() && context != null) {
            mainHandler.post { showToastCompat(context, text, duration, gravity) }
        }
    }

    private fun showToastCompat(context: Context, text: String, duration: Int, gravity: Int) {
        // The CustomToast path runs only on API 25 and logs the text at error level when the toast
        // is shown. Both paths apply the gravity with zero offsets.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            CustomToast.makeText(context, text, duration)?.apply { setGravity(gravity, 0, 0) }
                    ?.setCallback(object : ToastCallback {
                        override fun onShow(toast: Toast) {
                            LogUtils.error("ToastUtils", text)
                        }
                    })?.show()
        } else {
            Toast.makeText(context, text, duration).apply {
                setGravity(gravity, 0, 0)
                show()
            }
        }

    }
}
