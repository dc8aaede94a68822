/*
 * Lets the user pick one of four app languages from a list of rows, each with a checkmark.
 * onCreate reads the stored language to mark its row and to set both firstValue and
 * selectionValue. Tapping a row moves the checkmark and saves and applies the language at once
 * through updateLanguage. On leaving, finishActivity compares the final choice with the starting
 * one and either just closes or starts the main activity with a restart flag.
 */
package com.alnenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.safedk.android.utils.Logger;

import app.config.AppConstants;
import app.model.TextValue;
import app.storage.AppStatusDao;
import app.util.AppUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

/**
 * 语言设置页面
 */
public class LangSettingActivity extends BaseActivity {
    /**
     * Language code read at start; stays 0 when nothing was stored.
     */
    private int firstValue;
    /**
     * Last language chosen on this screen, set by updateLanguage.
     */
    private int selectionValue;
    private AppStatusDao appStatusDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.lang_settings);
        StatusBarUtil.applyStatusBarTheme(this);
        appStatusDao = new AppStatusDao();
        TextView titleTv = findViewById(R.id.common_titlebar_textview);
        titleTv.setText(getString(R.string.setting_lang_title));
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finishActivity();
            }
        });
        findViewById(R.id.simple_zh_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                showChooseImage(R.id.simple_zh_checked);
                updateLanguage(AppConstants.LANG_SIMPLIFIED_CHINESE);
            }
        });
        findViewById(R.id.trans_zh_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                showChooseImage(R.id.trans_zh_checked);
                updateLanguage(AppConstants.LANG_TRADITIONAL_CHINESE);
            }
        });

        findViewById(R.id.english_row_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                showChooseImage(R.id.english_row_checked);
                updateLanguage(AppConstants.LANG_ENGLISH);
            }
        });

        findViewById(R.id.japanese_row_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                showChooseImage(R.id.japanese_row_checked);
                updateLanguage(AppConstants.LANG_JAPANESE);
            }
        });
        // With no stored value, no checkmark is shown and both fields keep 0. A stored code that
        // matches none of the four constants sets the fields but marks no row. Integer.valueOf
        // throws NumberFormatException on non-numeric text.
        TextValue textValue = appStatusDao.getByName("app_language");
        if (textValue != null && textValue.getValue() != null) {
            int value = Integer.valueOf(textValue.getValue());
            firstValue = value;
            selectionValue = value;
            if (value == AppConstants.LANG_SIMPLIFIED_CHINESE) {
                showChooseImage(R.id.simple_zh_checked);
            } else if (value == AppConstants.LANG_TRADITIONAL_CHINESE) {
                showChooseImage(R.id.trans_zh_checked);
            } else if (value == AppConstants.LANG_ENGLISH) {
                showChooseImage(R.id.english_row_checked);
            } else if (value == AppConstants.LANG_JAPANESE) {
                showChooseImage(R.id.japanese_row_checked);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // Choosing another language and then going back to the first counts as no change, since
        // only the final selection is compared. Example: stored English, tap Japanese, then tap
        // English, and the screen just closes with the slide animation.
        if (selectionValue == firstValue) {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        } else {
            ToastUtil.showShort(getApplicationContext(), getResources().getString(R.string.app_will_restart));
            // The main activity class is looked up from stored settings through appStatusDao, and
            // the restart extra is set for that activity to read.
            Intent intent = new Intent(LangSettingActivity.this, AppUtil.getMainActivityClass(appStatusDao));
            intent.putExtra("restart", true);
            safeStartActivity(this, intent);
        }
    }

    /**
     * Walks the four checkmark views and makes only the one with the given id visible; INVISIBLE
     * keeps each row's layout space. An id not in the array hides all four.
     */
    private void showChooseImage(int ids) {
        int[] image_ids = {
                R.id.simple_zh_checked,
                R.id.trans_zh_checked,
                R.id.english_row_checked,
                R.id.japanese_row_checked,
        };
        for (int index = 0; index < image_ids.length; index++) {
            View view = findViewById(image_ids[index]);
            if (image_ids[index] != ids) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateLanguage(int language) {
        // The language is saved and applied right away, before the screen is left, so
        // selectionValue only decides whether finishActivity restarts.
        selectionValue = language;
        appStatusDao.save("app_language", String.valueOf(language));
        AppUtil.setAppLanguage(language, this);
    }

    // 记录调用日志后启动页面，intent 为空时忽略
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
