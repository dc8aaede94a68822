/*
 * Lets the user turn weather alert notifications on or off, storing the choice under the
 * "alert_switch" key of AppStatusDao. onCreate reads the stored value, creating it with DEFAULT
 * when absent, sets the toggle and the sound row to match, and writes the value back as ON or OFF.
 * Each toggle change saves the new state, shows or hides the sound row, and calls
 * subscribeNotification to resubscribe for the last or current location.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;
import app.util.TopicManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.util.LocationManager2;

import app.config.AppConstants;

import app.model.WeatherInfo;

import app.storage.AppStatusDao;

public class AlertNotifySettingsActivity extends BaseActivity {
	private ToggleButton notifyBtn;
	private View notifySound;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_notify_settings);
		StatusBarUtil.applyStatusBarTheme(this);
		final TextView title = (TextView) findViewById(R.id.common_titlebar_textview);
		title.setText(getString(R.string.alert_notification_tip));
		findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Tracker.onClick(arg0);
				finishActivity();
			}
		});
		notifyBtn=(ToggleButton) findViewById(R.id.alert_notify_switch_btn);
		// The listener is attached before notifySound is looked up below; it only reads that field
		// when fired, which happens after the lookup.
		notifyBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Tracker.onCheckedChanged(buttonView, isChecked);
				if(isChecked){
					//change setting
					new AppStatusDao().save("alert_switch", String.valueOf(AppConstants.ON));
					// Setting the state the button already has does not fire this listener again.
					notifyBtn.setChecked(true);
					notifySound.setVisibility(View.VISIBLE);
					subscribeNotification();
				}else{
					new AppStatusDao().save("alert_switch", String.valueOf(AppConstants.OFF));
					notifyBtn.setChecked(false);
					notifySound.setVisibility(View.GONE);
					subscribeNotification();
				}
			}
		});
		notifySound=findViewById(R.id.alert_notify_sound);
		// Any stored value other than OFF, including DEFAULT, is treated as on below.
		int alertNotify=Integer.valueOf(new AppStatusDao().getOrCreate("alert_switch", String.valueOf(AppConstants.DEFAULT)).getValue());
		notifySound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A click on the sound row is only reported to the tracker.
				Tracker.onClick(arg0);
			}
		});
		// Because the listener is already attached, these setChecked calls fire it whenever they
		// change the toggle's state, which also saves and resubscribes.
		if(alertNotify==AppConstants.OFF){
			notifyBtn.setChecked(false);
			notifySound.setVisibility(View.GONE);
			new AppStatusDao().save("alert_switch", String.valueOf(AppConstants.OFF));
		}else{
			notifyBtn.setChecked(true);
			notifySound.setVisibility(View.VISIBLE);
			new AppStatusDao().save("alert_switch", String.valueOf(AppConstants.ON));
		}
	}
	private void finishActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	/**
	 * Resubscribes for the last known location, falling back to the current one. It returns
	 * without subscribing when neither location exists or formatLatLon yields null.
	 */
	private void subscribeNotification() {
		TopicManager topicManager = new TopicManager();
		WeatherInfo weatherInfo = LocationManager2.getInstance().getLastLocation();
		if (weatherInfo == null) {
			weatherInfo = LocationManager2.getInstance().getCurrentLocation();
		}
		String location = weatherInfo == null ? null : topicManager.formatLatLon(weatherInfo.getLocation());
		if (location == null) {
			return;
		}
		topicManager.startLocationThread(location, weatherInfo.getTitle(), weatherInfo.getCity());
	}
}
