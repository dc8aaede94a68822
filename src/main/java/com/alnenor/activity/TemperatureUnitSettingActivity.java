/*
 * Shows two check marks for the temperature unit and uses their visibility as the current
 * selection. The starting mark comes from the static unit field. Tapping the unselected row swaps
 * the marks, saves the unit, updates the static field and logs a unit_click event. Both the
 * title-bar button and the Back key leave through finishActivity.
 */
package com.alnenor.activity;

import app.util.AnalyticsUtil;
import app.util.StatusBarUtil;
import app.storage.AppStatusDao;
import app.layer.ForecastDataService;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.application.AlnenorApplicationLike;

import java.util.HashMap;

/**
 * Lets the user pick Celsius (0) or Fahrenheit (1). The choice is saved as "0" or "1" under
 * "temperature_unit" and mirrored in AlnenorApplicationLike.temperatureUnit.
 */
public class TemperatureUnitSettingActivity extends BaseActivity {
	
	/**
	 * The click handlers test these views' visibility to decide whether a tap changes anything.
	 */
	private View celsius_checked, fahrenheit_checked;
	/**
	 * The same store is used to save the unit and, on exit, to read home_type.
	 */
	private AppStatusDao appStatusDao = new AppStatusDao();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.temperature_unit_settings);

        StatusBarUtil.applyStatusBarTheme(this);
		findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Tracker.onClick(v);
				finishActivity();
			}
		});
		((TextView)findViewById(R.id.common_titlebar_textview)).setText(getString(R.string.temperature_unit));

        celsius_checked = findViewById(R.id.celsius_checked);
        fahrenheit_checked = findViewById(R.id.fahrenheit_checked);
        // Any value other than 0 shows the Fahrenheit mark.
        if(AlnenorApplicationLike.temperatureUnit == 0) {
            celsius_checked.setVisibility(View.VISIBLE);
            fahrenheit_checked.setVisibility(View.GONE);
        } else {
            fahrenheit_checked.setVisibility(View.VISIBLE);
            celsius_checked.setVisibility(View.GONE);
        }
        findViewById(R.id.celsius_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Tapping the row that is already selected is a no-op, so it saves nothing and
                // logs no event.
                if(celsius_checked.getVisibility() != View.VISIBLE){
                    celsius_checked.setVisibility(View.VISIBLE);
                    fahrenheit_checked.setVisibility(View.GONE);
                    // The saved string and the static field are kept equal: "0" pairs with 0 here,
                    // "1" with 1 in the Fahrenheit handler.
                    appStatusDao.save("temperature_unit", "0");
                    AlnenorApplicationLike.temperatureUnit = 0;
					HashMap param = new HashMap();
					param.put("type", "celsius");
					AnalyticsUtil.trackEventWithAttributes(TemperatureUnitSettingActivity.this.getApplicationContext(),
							"unit_click", param);
                }
            }
        });

        findViewById(R.id.fahrenheit_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // This mirrors the Celsius handler; for example, tapping Fahrenheit while Celsius
                // is marked saves "1", sets the field to 1 and logs type "fahrenheit".
                if(fahrenheit_checked.getVisibility() != View.VISIBLE){
                    fahrenheit_checked.setVisibility(View.VISIBLE);
                    celsius_checked.setVisibility(View.GONE);
                    appStatusDao.save("temperature_unit", "1");
                    AlnenorApplicationLike.temperatureUnit = 1;
					HashMap param = new HashMap();
					param.put("type", "fahrenheit");
					AnalyticsUtil.trackEventWithAttributes(TemperatureUnitSettingActivity.this.getApplicationContext(),
							"unit_click", param);
                }
            }
        });
	}

	/**
	 * This is the single exit path for both the title-bar button and the Back key. It requests
	 * forecast data once and broadcasts a widget update even when the unit was not changed, then
	 * sets RESULT_OK.
	 */
	private void finishActivity() {
		// If the stored string is not a decimal integer, the parse below throws
		// NumberFormatException, and the refresh, broadcast and finish never run.
		String homeType = appStatusDao.getOrCreate("home_type", "1").getValue();
		// The stored home type is parsed but its value is not used
		Integer.valueOf(homeType).intValue();
		ForecastDataService.getInstance().requestOnce(this);
		sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
		// The result is set before finish so that the caller receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back so the default handling does not run; every other key goes
		// to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
