/*
 * Displays either the privacy policy or the user agreement in a WebView, chosen by the
 * privacy_type extra, which also sets the title. Before loading, the page URL has its lang query
 * value rewritten to the app language. The back key or the title button closes the screen with a
 * slide-out animation.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;
import app.util.AppUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;

import app.config.ApiUrls;

public class PrivacyActivity extends Activity {

    String url;
    String titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        StatusBarUtil.applyStatusBarTheme(this);
        Intent intent = getIntent();
        // A missing extra defaults to 0, which shows the privacy page.
        int privacyType = intent.getIntExtra("privacy_type", 0);
        // Types 0 and 1 both load the privacy page, and 2 loads the user agreement under its own
        // title.
        switch(privacyType){
            case 0:
                titleText = getString(R.string.only_privacy_title);
                url = ApiUrls.PRIVACY_URL;
                break;
            case 1:
                titleText = getString(R.string.only_privacy_title);
                url = ApiUrls.PRIVACY_URL;
                break;
            case 2:
                titleText = getString(R.string.agreement);
                url = ApiUrls.USER_AGREEMENT_URL;
                break;
        }
        TextView title = (TextView)findViewById(R.id.common_titlebar_textview);
        title.setText(titleText);
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                finish();
                overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            }
        });
        WebView privacyWebView = (WebView)findViewById(R.id.privacy_webview);
        String currentLang = AppUtil.getLanguage2(this);
        if(AppUtil.isTraditionalChineseRegion(this)){
            currentLang = "zh_tw";
        }
        if(currentLang.equals("in") || currentLang.equals("id") || currentLang.equals("ms")){
            currentLang = "en";
        }
        // Only the first lang= value, up to the next &, is replaced. With "?lang=zh&v=1" in the
        // URL and the language en, the result is "?lang=en&v=1". A URL that contains no "lang" is
        // loaded unchanged.
        if(url.contains("lang")){
            url = url.replaceFirst("(lang=)[^&]+", "lang="+currentLang);
        }
        Tracker.loadUrl(privacyWebView, url);
        WebSettings settings = privacyWebView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
                // Returning true consumes the back key, so the superclass does not handle it a
                // second time.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to Tracker before normal dispatch, and normal dispatch still decides
        // the return value.
        Tracker.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

}
