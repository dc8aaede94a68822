/*
 * Wraps a platform Toast built by makeText. setCallback returns this so it can be chained before
 * show. show displays the toast and then passes that same Toast to the callback, if one is set.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/** A toast that tells a callback when it is shown. */
public class CustomToast {
    private final Toast toast;
    private ToastCallback callback;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return new CustomToast(Toast.makeText(context, text, duration));
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * Only the last callback set is kept, and null clears it.
     */
    public CustomToast setCallback(ToastCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        toast.show();
        // The callback runs on the caller's thread as soon as show is requested, without waiting
        // for the toast to appear on screen.
        if (callback != null) {
            callback.onShow(toast);
        }
    }
}
