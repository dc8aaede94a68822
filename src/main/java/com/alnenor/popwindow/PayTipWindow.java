/*
 * Shows a tip text in a dimmed full-screen popup centred over a view looked up by id; its confirm
 * button finishes the activity. Each show builds a new PopupWindow around the same inflated view,
 * and a show while one is visible does nothing.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;

public class PayTipWindow {

    private PopupWindow popupWindow;

    private Activity activity;

    private View contentView;
    /** 显示的目标view */
    private int anchorViewId;

    private String tipText;

    public PayTipWindow(Activity activity, Handler handler, int anchorViewId) {
        contentView = ((LayoutInflater) activity.getApplicationContext()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pay_tip, null);
        this.activity = activity;
        this.anchorViewId = anchorViewId;
    }

    public void dismiss() {
        // Does nothing when show was never called or the popup is already hidden.
        if (popupWindow == null || popupWindow.isShowing() != true) {
            return;
        }
        popupWindow.dismiss();
    }

    public View createView() {
        TextView t = ((TextView) contentView.findViewById(R.id.pay_success_tip));
        t.setText(tipText);
        ((TextView) contentView.findViewById(R.id.pay_tip_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Finishes the host activity before closing the popup.
                activity.finish();
                dismiss();
            }
        });
        return contentView;
    }

    public void show(String tipText) {
        // The text is stored even when the popup is already showing and the call returns early, so
        // it appears on the next show.
        this.tipText = tipText;
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new PopupWindow();
        createView();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        // 0x55000000 is black at about one third opacity, which dims the screen behind the tip.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setFocusable(true);
        // The anchor view is looked up by id each time the popup is shown.
        popupWindow.showAtLocation((View) activity.findViewById(anchorViewId),
                Gravity.CENTER, 0, 0);
    }
}
