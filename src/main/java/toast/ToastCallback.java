package toast;

import android.widget.Toast;

/** Told when a toast is shown. */
public interface ToastCallback {
    void onShow(Toast toast);
}
