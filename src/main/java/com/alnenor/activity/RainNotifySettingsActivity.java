/*
 * Lets the user switch rain notifications on or off and pick their sound. The toggle saves
 * SWITCH_ON or SWITCH_OFF under notification_switch through AppStatusDao, shows or hides the sound
 * and period rows, and calls subscribeNotification in both cases. The sound row starts
 * SoundSettingActivity with request 901. A RESULT_OK reply with data puts its name extra into the
 * sound label. Leaving through the title button or the back key goes through finishActivity, which
 * sets RESULT_OK for the caller.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;
import app.util.TopicManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.ComponentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.util.LocationManager2;
import com.safedk.android.utils.Logger;

import app.config.AppConstants;

import app.model.WeatherInfo;

import app.storage.AppStatusDao;

/**
 * 开始下雨提醒开关
 */
public class RainNotifySettingsActivity extends BaseActivity {

	private ToggleButton rainNotifyBtn;
	private TextView rainNotifySoundDataView;
	private View rain_notification_period;
	private View rain_notify_sound;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rain_notify_settings);
		StatusBarUtil.applyStatusBarTheme(this);
		TextView title = (TextView) findViewById(R.id.common_titlebar_textview);
		title.setText(getString(R.string.notification_tip));
		findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				finishActivity();
			}
		});
		rain_notification_period = findViewById(R.id.rain_notification_period);
		rain_notify_sound = findViewById(R.id.rain_notify_sound);
		rain_notify_sound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				Intent intent = new Intent(RainNotifySettingsActivity.this, SoundSettingActivity.class);
				intent.putExtra("notify_type", "rain");
				loggedStartActivityForResult(RainNotifySettingsActivity.this, intent, 901);
			}
		});
		rainNotifyBtn = (ToggleButton) findViewById(R.id.rain_notify_switch_btn);
		// The listener is attached before the stored state is applied below. The setChecked call
		// there therefore runs it whenever the stored state differs from the button's current one,
		// which saves the value again and calls subscribeNotification.
		rainNotifyBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isOn) {
				Tracker.onCheckedChanged(btn, isOn);
				if (isOn) {
					rain_notify_sound.setVisibility(View.VISIBLE);
					rain_notification_period.setVisibility(View.VISIBLE);
					AppStatusDao dao = new AppStatusDao();
					dao.save("notification_switch", String.valueOf(AppConstants.SWITCH_ON));
					subscribeNotification();
				} else {					
					rain_notify_sound.setVisibility(View.GONE);
					rain_notification_period.setVisibility(View.GONE);
					AppStatusDao dao = new AppStatusDao();
					dao.save("notification_switch", String.valueOf(AppConstants.SWITCH_OFF));
					subscribeNotification();
				}
			}
		});
        AppStatusDao dao = new AppStatusDao();
		// getOrCreate is given SWITCH_DEFAULT as its fallback, and the value comes back as a
		// string that is parsed to int. SWITCH_DEFAULT is displayed exactly like SWITCH_ON, with
		// the switch on and both rows visible.
		int switchAppStatusValue = Integer.valueOf(dao.getOrCreate("notification_switch", String.valueOf(AppConstants.SWITCH_DEFAULT)).getValue());
		if (switchAppStatusValue == AppConstants.SWITCH_DEFAULT) {
			rainNotifyBtn.setChecked(true);
			rain_notify_sound.setVisibility(View.VISIBLE);
			rain_notification_period.setVisibility(View.VISIBLE);
		} else if (switchAppStatusValue == AppConstants.SWITCH_ON) {
			rainNotifyBtn.setChecked(true);
			rain_notify_sound.setVisibility(View.VISIBLE);
			rain_notification_period.setVisibility(View.VISIBLE);
		} else {
			rainNotifyBtn.setChecked(false);		
			rain_notify_sound.setVisibility(View.GONE);
			rain_notification_period.setVisibility(View.GONE);
		}
		rainNotifySoundDataView = (TextView)findViewById(R.id.rain_notify_sound_data);
		// The sound label shows the stored rain_sound value, with the follow_moble string as the
		// fallback.
		rainNotifySoundDataView.setText(dao.getOrCreate("rain_sound", getResources().getString(R.string.follow_moble)).getValue());
	}
	
	/**
	 * Shared exit path for the title button and the back key. RESULT_OK is set before finish so
	 * that the caller receives it.
	 */
	private void finishActivity(){
		setResult(Activity.RESULT_OK);//提交结果
		finish();
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	private void subscribeNotification() {
		TopicManager topicManager = new TopicManager();
		// The last known location is preferred, with the current one as fallback. A null topic
		// from formatLatLon, or no location at all, ends without subscribing.
		WeatherInfo location = LocationManager2.getInstance().getLastLocation();
		if (location == null) {
			location = LocationManager2.getInstance().getCurrentLocation();
		}
		String topic = location == null ? null : topicManager.formatLatLon(location.getLocation());
		if (topic == null) {
			return;
		}

		// A non-null topic can only come from a non-null location, so getTitle and getCity are
		// never called on a null location here.
		topicManager.startLocationThread(topic, location.getTitle(), location.getCity());
	}

	// Logs the call, then starts the activity unless the intent is null
	private static void loggedStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 901 is started from this screen, so requestCode is not checked. A cancelled
		// reply, or one without data, keeps the current label.
		if(resultCode == Activity.RESULT_OK){
			if(data != null){
				rainNotifySoundDataView.setText(data.getStringExtra("name"));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishActivity();
			overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
