/*
 * Inflates the waiting_order layout through the application context's inflater and keeps the
 * activity. dismiss closes the popup window, but only when one exists and is showing.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.alnenor.activity.R;

/**
 * Waiting Order Popup class
 */
public class WaitingOrderPopup {
    private View view;
    private PopupWindow popupWindow;
    private Activity activity;

    public WaitingOrderPopup(Activity activity, Handler handler, int delay) {
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's layout parameters are not applied until
        // the view is attached.
        this.view = mLayoutInflater.inflate(R.layout.waiting_order, null);
        this.activity = activity;
    }

    public void dismiss() {
        // Returns early when there is no window or it is hidden, so repeated calls do nothing.
        if (popupWindow == null || !popupWindow.isShowing())
            return;

        popupWindow.dismiss();

    }

}
