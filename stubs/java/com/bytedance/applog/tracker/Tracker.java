// Stand-in for the AppLog SDK's auto-tracking hooks (not served by any registry): every hook is a no-op,
// except loadUrl, which loads the page as the real hook does after recording it.
package com.bytedance.applog.tracker;

import android.app.Fragment;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

public final class Tracker {

    private Tracker() {
    }

    public static void onClick(View view) {
    }

    public static void onClick(DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }

    public static void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    public static void onFocusChange(View view, boolean hasFocus) {
    }

    public static void dispatchTouchEvent(MotionEvent event) {
    }

    public static void onHiddenChanged(Fragment fragment, boolean hidden) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
    }

    /** The app's only way of loading a page into a WebView: it must load it. */
    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
