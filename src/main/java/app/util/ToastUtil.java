/*
 * Shows toasts of short, long or given duration, catching failures so that an exception from Toast
 * does not reach the caller. showShort, showLong and showNetError run on the caller's thread with
 * the given context and log errors. showToastOnUiThread posts to the main handler and uses the
 * application context, so it can be called from any thread.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.alnenor.activity.R;
import com.alnenor.application.AlnenorApplicationLike;

public class ToastUtil {

    public static void showShort(Context context, CharSequence text) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ToastUtil","showShort Exception=" + e.getMessage());
        }
    }

    public static void showNetError(final Context context) {
        try {
            Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("ToastUtil","showNetError Exception=" + e.getMessage());
        }
    }

    /**
     * Failures on the main thread are swallowed without logging.
     */
    public static void showToastOnUiThread(final String text, final int duration) {
        AlnenorApplicationLike.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(AlnenorApplicationLike.getAppContext(), text, duration).show();
                } catch (Throwable t) {
                }
            }
        });
    }

    public static void showLong(Context context, CharSequence text) {
        try{
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.error("ToastUtil","showLong Exception=" + e.getMessage());
        }
    }

}
