/*
 * Shows a dimmed full-screen popup with a tip over the given anchor and closes it when the user
 * touches above or below the tip. Callers fill its texts through getContentView. Because the view
 * is inflated once, those texts carry over between shows.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.alnenor.activity.R;

public class ReportWeatherTipWindow {
    private PopupWindow popupWindow;

    private Activity activity;

    private View contentView;
    /**
     * 显示的目标view
     */
    private View anchorView;

    public ReportWeatherTipWindow(Activity activity, View anchorView) {
        contentView = ((LayoutInflater) activity.getApplicationContext()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.report_weather_tiper, null);
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public void dismiss() {
        if (popupWindow == null || popupWindow.isShowing() != true) {
            return;
        }
        popupWindow.dismiss();
    }

    public View getContentView() {
        return contentView;
    }

    public View buildContentView() {

        // Only ACTION_DOWN is checked, and only the vertical position counts. Example: for a tip
        // at y 400 with height 200, touches from 400 to 600 are kept. A touch at 650 dismisses the
        // popup and is consumed, while one at 500 returns false and passes on.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View tip = contentView.findViewById(R.id.tip);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getY() < tip.getY() || event.getY() > tip.getY() + tip.getHeight()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        return contentView;
    }

    public void show() {
        // Each show after a dismiss makes a fresh PopupWindow and reattaches the touch listener; a
        // call while visible does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new PopupWindow();
        buildContentView();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchorView,
                Gravity.CENTER, 0, 0);
    }
}
