/*
 * Lets the user report the current sky condition for a city from a grid of options in a
 * full-screen popup. The popup and its listeners are built on the first show and reused
 * afterwards. Each show sets the city text and creates a new tip window over the decor view.
 * Submitting reads the checked grid cell, closes the popup and checks the feedback rate limit. It
 * then either shows the remaining wait or submits with the last known location, with a brief tip
 * in each case.
 */
package com.alnenor.popwindow;

import app.overlay.FeedbackReporter;
import app.util.LogUtils;
import app.util.ToastUtils;
import app.util.WeatherCodeUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.adapter.SkyPickerAdapter;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.util.LocationManager2;

public class ReportWeatherWindow {

    private PopupWindow popupWindow;

    private Activity activity;

    private View contentView;

    private ReportWeatherTipWindow tipWindow;

    /**
     * 提交反馈或返回上一步后的回调
     */
    public interface FeedbackCallback {
        void success();
    }

    /**
     * Optional: a null callback is skipped. It runs on the previous step button and after any
     * submit that passes the rate check, including one that throws.
     */
    private FeedbackCallback callback = null;

    private GridView gridView;

    public ReportWeatherWindow(Context context, int state) {
        // The context must be an Activity, or the cast throws ClassCastException.
        activity = (Activity) context;
        contentView = LayoutInflater.from(activity).inflate(R.layout.report_weather_ss, null);
    }

    public void dismiss() {
        if (popupWindow == null || popupWindow.isShowing() != true) {
            return;
        }
        popupWindow.dismiss();
    }

    public View createView() {

        // 初始化天气状况选择
        gridView = (GridView) contentView.findViewById(R.id.report_weather_ss);
        SkyPickerAdapter mSkyPickerAdapter = new SkyPickerAdapter(activity, contentView);
        gridView.setAdapter(mSkyPickerAdapter);

        // 以前的按钮
        TextView prve = contentView.findViewById(R.id.previousStep);
        prve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (callback != null) {
                    callback.success();
                }
                dismiss();
            }
        });

        // 点击灰色的部分就取消该操作
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();

            }
        });
        TextView submit = contentView.findViewById(R.id.submitFeedback);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // 遍历gridView的子view，如果选中的则按选中的反馈
                String code = null;
                // Only cells currently laid out are children of the grid. If more than one shows
                // its check icon, the last one wins.
                for (int i = 0; i < gridView.getChildCount(); i++) {
                    View v = gridView.getChildAt(i);
                    ImageView img = v.findViewById(R.id.skyicon_item_choose);
                    TextView tv = v.findViewById(R.id.wearther_item_desc);
                    if (img.getVisibility() == View.VISIBLE) {
                        code = WeatherCodeUtil.getWeatherCode(activity, tv.getText().toString());
                    }
                }
                // With no cell checked, the popup stays open after the toast.
                if (code == null) {
                    // 没有选择天气需要提示
                    ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(), R.string.tip_choose_weather);
                    return;
                }
                // The report popup closes before the rate check, so the tip that follows appears
                // on its own.
                dismiss();
                FeedbackReporter feedbackReporter = FeedbackReporter.getInstance();
                // A rate-limited submit shows the remaining seconds for 1000 ms and returns
                // without calling the callback.
                if (!FeedbackReporter.canSubmitFeedback(activity)) {
                    // 不能提交过于频繁
                    TextView tip1 = tipWindow.getContentView().findViewById(R.id.tip1);
                    tip1.setText(FeedbackReporter.getRemainingFeedbackSeconds(activity)
                            + view.getContext().getString(R.string.tip_report_weather_left_time));
                    tipWindow.show();
                    final Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            tipWindow.dismiss();
                        }
                    }, 1000);
                    return;
                }
                try {
                    // Any exception from the submit or the location lookup is logged, and the
                    // callback still runs.
                    feedbackReporter.submitFeedback(activity, code,
                            LocationManager2.getInstance().getLastLocation().getLocation());
                    // 显示反馈成功提示
                    ((TextView) tipWindow.getContentView().findViewById(R.id.tip1))
                            .setText(activity.getString(R.string.report_weather_data_fixing_tip));
                    tipWindow.show();
                    final Handler mHandler = new Handler();
                    // The success tip stays visible for 4500 ms.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            tipWindow.dismiss();
                        }
                    }, 4500);
                    if (callback != null) {
                        callback.success();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("ReportWeatherWindow", e.getMessage());
                    if (callback != null) {
                        callback.success();
                    }
                }
            }
        });
        return contentView;
    }

    public void show(String cityName) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Only the first show builds the popup and wires the views; later shows reuse them.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            createView();
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popup_anim);
        }
        TextView tip = contentView.findViewById(R.id.report_weather_tip);
        tip.setText(cityName);

        View decorView = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(decorView,
                Gravity.CENTER, 0, 0);
        // A new tip window replaces the old one on every show, after the popup is visible. Submit
        // uses whichever tip window the latest show created.
        tipWindow = new ReportWeatherTipWindow(activity, decorView);
    }
}
