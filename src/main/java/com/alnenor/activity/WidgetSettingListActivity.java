/*
 * Inflates its layout through view binding, applies the status bar theme, then wires two buttons.
 * Each tap is reported to the tracker and then opens the matching widget settings screen, 4x1 or
 * 4x2.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.databinding.WidgetSettingListActivityBinding;

/**
 * Shown when both one-row and two-row widgets are placed: picks which kind to configure.
 */
public class WidgetSettingListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WidgetSettingListActivityBinding binding = WidgetSettingListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.applyStatusBarTheme(this);
        binding.widgetSetX1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reported first, so the tap is logged even if starting the next screen throws.
                Tracker.onClick(v);
                // The intent carries no extras, so nothing from this screen is passed on to the
                // settings screen.
                startActivity(new Intent(WidgetSettingListActivity.this, Widget4X1SettingActivity.class));
            }
        });
        binding.widgetSetX2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startActivity(new Intent(WidgetSettingListActivity.this, Widget4X2SettingActivity.class));
            }
        });
    }
}
