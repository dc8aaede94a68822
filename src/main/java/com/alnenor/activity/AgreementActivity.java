/*
 * Shows the user agreement in a WebView under a title bar. The URL is read from app preferences,
 * and its LANG placeholder is replaced by the app's language code. Both the title bar's back
 * button and the hardware back key close the screen with a slide-out animation, and touch events
 * and the page load are reported to Tracker.
 */
package com.alnenor.activity;

import app.util.AppUtil;
import app.util.StatusBarUtil;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;

public class AgreementActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		StatusBarUtil.applyStatusBarTheme(this);
		TextView title = (TextView) findViewById(R.id.common_titlebar_textview);
		title.setText(getResources().getString(R.string.agreement));
		findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				finish();
				AgreementActivity.this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
			}
		});
		WebView webview = (WebView) findViewById(R.id.help_webview);
		SharedPreferences sp = AppUtil.getAppPreferences(this);
		// The stored or default URL carries a literal LANG token, replaced below.
		String uriStr = sp.getString("agreement_url", "https://weather-app.example/weather/agreement/vipprotocal.html?lang=LANG");

		String lang = AppUtil.getLanguage2(this);

		// In Traditional Chinese regions the language becomes zh_tw, whatever getLanguage2
		// returned.
		if (AppUtil.isTraditionalChineseRegion(this)) {
			lang = "zh_tw";
		}

		Tracker.loadUrl(webview, uriStr.replace("LANG", lang));
		// JavaScript is enabled only after the load call has been issued.
		webview.getSettings().setJavaScriptEnabled(true);
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
