/*
 * Screen for the morning and evening weather notification: a toggle saved under
 * "day_notification_switch", a row that opens SoundSettingActivity, and two underlined time labels
 * edited through TimePickerDialog. onCreate wires the views, restores the toggle from
 * AppStatusDao, asks TopicManager for the saved remind times, and then shows the stored sound
 * name. Toggle changes and time edits go out through the two static helpers. Both helpers take the
 * last stored location and fall back to the current one. The chosen sound comes back through
 * onActivityResult as the "name" extra.
 */
package com.alnenor.activity;

import app.model.TextValue;
import app.model.WeatherInfo;
import app.storage.AppStatusDao;
import app.util.NotificationPermissionHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.TopicManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.ComponentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.util.LocationManager2;
import com.alnenor.view.TimePickerDialog;
import com.safedk.android.utils.Logger;

import app.config.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import app.layer.ResultCallback;

/**
 * 早/晚间天气通知设置页面
 */
public class WeatherNotifySettingsActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate; the time pickers and the notification permission helper
     * use it as their context.
     */
    private Context mContext;
    private ToggleButton day_notification_switch_btn;
    private View weather_notify_sound;
    private TextView weather_notify_sound_data;
    private LinearLayout weather_notification_ll;
    private RelativeLayout weather_notification_period;
    private TextView timeDay;
    private TextView timeNight;

    /**
     * Fetches the saved remind times through TopicManager.subscribeTopic. On success the time
     * block is made visible before the two keys are read, so a missing key leaves the block
     * visible with its label text unchanged. On failure only the period row is hidden, and a
     * network error toast is shown.
     */
    private void getNotificationTime() {
        TopicManager topicManager = new TopicManager();
        topicManager.subscribeTopic(new ResultCallback() {
            @Override
            public void onSuccess(JSONObject resultObj) {
                try {
                    weather_notification_ll.setVisibility(View.VISIBLE);
                    timeDay.setText(resultObj.getString("morningRemindTime"));
                    timeNight.setText(resultObj.getString("eveningRemindTime"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                weather_notification_period.setVisibility(View.GONE);
                ToastUtil.showNetError(WeatherNotifySettingsActivity.this);
            }
        });
    }

    /**
     * 按当前位置订阅天气通知
     */
    public static void subscribeNotification() {
        TopicManager topicManager = new TopicManager();
        // Nothing is sent when neither a stored nor a current location exists, or when
        // formatLatLon returns null for the coordinates.
        WeatherInfo info = LocationManager2.getInstance().getLastLocation();
        if (info == null) {
            info = LocationManager2.getInstance().getCurrentLocation();
        }
        String locationArray = info == null ? null : topicManager.formatLatLon(info.getLocation());
        if (locationArray == null) return;
        topicManager.startLocationThread(locationArray, info.getTitle(), info.getCity());
    }

    /**
     * 提交早/晚间通知时间
     */
    public static void subscribeNotificationTime(String dayTime, String nightTime) {
        TopicManager topicManager = new TopicManager();
        // Uses the same location fallback as subscribeNotification, but passes the raw location
        // string rather than the formatted one, together with both times.
        WeatherInfo info = LocationManager2.getInstance().getLastLocation();

        if (info == null) {
            info = LocationManager2.getInstance().getCurrentLocation();
        }
        if (info == null) return;
        topicManager.startReminderThread(dayTime, nightTime, info.getLocation(), info.getTitle());
    }

    /**
     * 记录日志后启动页面，intent 为空时不启动
     */
    private static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data replaces the sound label with its "name" extra; the
        // request code is not examined.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String title = data.getStringExtra("name");
                weather_notify_sound_data.setText(title);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.weather_notify_settings);
        StatusBarUtil.applyStatusBarTheme(this);
        TextView header = (TextView) findViewById(R.id.common_titlebar_textview);
        header.setText(getString(R.string.day_notification_tip));

        // Looked up before the toggle is restored below, because the toggle listener reads this
        // view's visibility.
        weather_notification_ll = (LinearLayout) findViewById(R.id.weather_notification_ll);

        View backButton = findViewById(R.id.common_titlebar_leftbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        // Assigned before the toggle can fire from setChecked below, since both toggle branches
        // show or hide this row.
        weather_notify_sound = findViewById(R.id.weather_notify_sound);
        weather_notify_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The "notify_type" extra tells the sound screen which notification it configures;
                // its pick returns through onActivityResult.
                Intent intent = new Intent(WeatherNotifySettingsActivity.this, SoundSettingActivity.class);
                intent.putExtra("notify_type", "weather");
                startActivityForResultLogged(WeatherNotifySettingsActivity.this, intent, 901);
            }
        });

        // Also assigned before the toggle is restored, since both toggle branches change its
        // visibility.
        weather_notification_period = (RelativeLayout) findViewById(R.id.weather_notification_period);
        timeDay = (TextView) findViewById(R.id.weather_notification_day_data);
        timeDay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        timeDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // The picker is seeded from the label text, which must be two numbers split by a
                // colon: "07:30" gives hour 7 and minute 30. Text without a colon or with
                // non-digits makes the parsing throw before the dialog opens.
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(String hour, String minute) {
                        timeDay.setText(hour + ":" + minute);
                        // Both labels are read after the update, so picking a morning time also
                        // resends the evening time as currently shown.
                        subscribeNotificationTime(timeDay.getText().toString(), timeNight.getText().toString());
                    }
                }, Integer.valueOf(timeDay.getText().toString().split(":")[0]), Integer.valueOf(timeDay.getText().toString().split(":")[1]), 1).show();
            }
        });
        timeNight = (TextView) findViewById(R.id.weather_notification_night_data);
        timeNight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        timeNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(String hour, String minute) {
                        timeNight.setText(hour + ":" + minute);
                        // Mirrors the morning label: the evening pick resends the morning time as
                        // currently shown.
                        subscribeNotificationTime(timeDay.getText().toString(), timeNight.getText().toString());
                    }
                }, Integer.valueOf(timeNight.getText().toString().split(":")[0]), Integer.valueOf(timeNight.getText().toString().split(":")[1]), 2).show();
            }
        });

        day_notification_switch_btn = (ToggleButton) findViewById(R.id.weather_notify_switch_btn);
        day_notification_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                // Turning on is refused when notifications are disabled. The permission guide is
                // shown and the button is unchecked, which runs this listener again with false:
                // the views are hidden, the closed state is saved and subscribeNotification runs.
                if (isChecked) {
                    boolean notificationStatus = NotificationPermissionHelper.areNotificationsEnabled2(mContext);
                    if (!notificationStatus) {
                        NotificationPermissionHelper.showPermissionGuide(mContext);
                        buttonView.setChecked(false);
                    } else {
                        // The period row is shown only if getNotificationTime has already made the
                        // time block visible.
                        if (weather_notification_ll.getVisibility() == View.VISIBLE) {
                            weather_notification_period.setVisibility(View.VISIBLE);
                        }
                        weather_notify_sound.setVisibility(View.VISIBLE);

                        AppStatusDao statusDao = new AppStatusDao();
                        statusDao.save("day_notification_switch", String.valueOf(AppConstants.SWITCH_OPEN));
                        subscribeNotification();
                    }
                } else {
                    weather_notify_sound.setVisibility(View.GONE);
                    weather_notification_period.setVisibility(View.GONE);

                    AppStatusDao statusDao = new AppStatusDao();
                    statusDao.save("day_notification_switch", String.valueOf(AppConstants.SWITCH_CLOSE));
                    subscribeNotification();
                }
            }
        });

        AppStatusDao statusDao = new AppStatusDao();
        // getOrCreate stores SWITCH_OPEN when no value exists yet. The stored text is parsed with
        // Integer.valueOf, which throws on non-numeric text, and compared against SWITCH_ENABLED.
        TextValue status = statusDao.getOrCreate("day_notification_switch", String.valueOf(AppConstants.SWITCH_OPEN));
        int day_notification_switch_status = Integer.valueOf(status.getValue());
        // setChecked fires the listener above when it changes the state, so restoring can save the
        // value again, resubscribe or show the permission guide.
        if (day_notification_switch_status == AppConstants.SWITCH_ENABLED) {
            day_notification_switch_btn.setChecked(true);
        } else {
            day_notification_switch_btn.setChecked(false);
        }

        // Runs after the toggle restore, so a failed request can still hide the period row that
        // the restore showed.
        getNotificationTime();

        weather_notify_sound_data = (TextView) findViewById(R.id.weather_notify_sound_data);
        // getOrCreate stores the follow_moble text as the sound name when none is saved.
        TextValue field = statusDao.getOrCreate("weather_sound", getResources().getString(R.string.follow_moble));
        weather_notify_sound_data.setText(field.getValue());
    }
}
