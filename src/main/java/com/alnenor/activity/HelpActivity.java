/*
 * Shows a help web page in the app's language and closes with a slide-out animation from either
 * the title bar button or the back key. The page's language parameter comes from the app language.
 * It is forced to a traditional Chinese code in those regions and to English for Malay and
 * Indonesian. Links keep loading inside the same web view, while mailto links are handed to a mail
 * app.
 */
package com.alnenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.view.CWebView;
import com.safedk.android.utils.Logger;

import app.util.AppUtil;
import app.util.LogUtils;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

/**
 * 帮助页面
 */
public class HelpActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        StatusBarUtil.applyStatusBarTheme(this);
        ((TextView) findViewById(R.id.common_titlebar_textview)).setText(this.getString(R.string.help_title));
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
                overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            }
        });
        CWebView helpWeb = findViewById(R.id.help_webview);
        String language = AppUtil.getLanguage2(this);
        if (AppUtil.isTraditionalChineseRegion(this)) {
            language = "zh_tw";
        }
        // 马来语和印尼语使用英文帮助页
        String lower = language.toLowerCase();
        // Both "in" and "id" are checked because Java's Locale can report Indonesian under the
        // older "in" code.
        if (lower.equals("ms") || lower.equals("in") || lower.equals("id")) {
            language = "en";
        }
        String helpUrl = "https://weather-help.example/weather/foreign/foreign_help.html?lang=LANG&terminal=android";
        // The LANG placeholder is replaced by the chosen code, for example "en" on a Malay device.
        helpUrl = helpUrl.replace("LANG", language);
        LogUtils.debug("helpUrl", helpUrl);
        Tracker.loadUrl(helpWeb, helpUrl);
        helpWeb.getSettings().setJavaScriptEnabled(true);
        helpWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        safeStartActivity(HelpActivity.this, intent);
                    } catch (Exception e) {
                        ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(),
                                R.string.mail_app_not_found);
                    }
                    return true;
                }
                Tracker.loadUrl(helpWeb, url);
                return true;
            }
        });
    }

    // 记录调用日志后启动页面，intent 为空时忽略
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Same exit animation as the title bar button, so both ways out look alike.
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to the tracker first, then dispatched normally, and the normal
        // dispatch result is returned.
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
