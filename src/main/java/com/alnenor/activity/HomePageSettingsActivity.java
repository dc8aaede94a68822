/*
 * Lets the user choose between the map and the weather page as home with a single toggle, stored
 * as home_type 2 or 1. The choice is saved, marked in preferences, reported and logged as soon as
 * the toggle changes. Closing therefore only needs to return RESULT_OK.
 */
package com.alnenor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;

import app.layer.NowcastApi;
import app.model.TextValue;
import app.storage.AppStatusDao;
import app.util.PrefsUtils;
import app.util.StatusBarUtil;

/**
 * 首页设置页面
 */
public class HomePageSettingsActivity extends BaseActivity {
    private AppStatusDao appStatusDao;

    private void finishActivity() {
        // RESULT_OK is set on every exit, whether or not the toggle moved, so the result alone
        // does not signal a change.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title;
        setContentView(R.layout.home_page_settings);
        StatusBarUtil.applyStatusBarTheme(this);

        title = this.getResources().getString(R.string.homepage_set_title);
        TextView titleTv = findViewById(R.id.common_titlebar_textview);
        titleTv.setText(title);

        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finishActivity();
            }
        });

        appStatusDao = new AppStatusDao();
        // A missing entry becomes "1", so the toggle starts unchecked; any stored value other than
        // 2 also shows as unchecked.
        TextValue textValue = appStatusDao.getOrCreate("home_type", "1");
        int home_type = Integer.valueOf(textValue.getValue());

        ToggleButton home_page_toggle = findViewById(R.id.home_page_toggle);

        if (home_type == 2) {
            home_page_toggle.setChecked(true);
        } else {
            home_page_toggle.setChecked(false);
        }
        // Attached after the initial setChecked, so restoring the stored state does not save or
        // report anything.
        home_page_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                Tracker.onCheckedChanged(b, isChecked);
                if (isChecked) {
                    appStatusDao.save("home_type", "2");
                    // Only turning the map home on writes map_toast; both branches overwrite
                    // map_home_tip, each with its own value.
                    PrefsUtils.putPref(HomePageSettingsActivity.this, "map_toast", 6);
                    PrefsUtils.putPref(HomePageSettingsActivity.this, "map_home_tip", 81);
                    NowcastApi.reportSetting(HomePageSettingsActivity.this, "map_index", "map_index");
                    AppLog.onEventV3("setMapHome");
                } else {
                    appStatusDao.save("home_type", "1");
                    PrefsUtils.putPref(HomePageSettingsActivity.this, "map_home_tip", 80);
                    NowcastApi.reportSetting(HomePageSettingsActivity.this, "map_index", "cancel_map_index");
                    AppLog.onEventV3("setWeatherHome");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
