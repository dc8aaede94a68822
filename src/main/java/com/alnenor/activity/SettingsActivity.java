/*
 * Builds the settings screen: onCreate wires each row to its own detail screen and records every
 * tap with Tracker. On entry it restores two pieces of state: the persistent notification-bar
 * toggle, read from AppStatusDao under "notification_bar_switch", and the temperature-unit label,
 * read from AlnenorApplicationLike.temperatureUnit. The unit screen is launched for a result with
 * request code 111, and onActivityResult redraws the label from the global flag. Toggling the bar
 * stores the new flag and then shows or hides the bar. Logout clears stored user data and account
 * state, then broadcasts a login-change action so other components can react.
 */
package com.alnenor.activity;

import app.util.AccountManager;
import app.util.AnalyticsUtil;
import app.util.StatusBarUtil;
import app.util.TopicManager;
import app.util.ToastUtil;
import app.util.ToastUtils;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.container.subscribe.SubscribeWeatherNotifySettingsActivity;
import com.alnenor.view.NotifyBarManager;
import com.alnenor.widget.AppWidget_4x1;
import com.alnenor.widget.AppWidget_4x2;
import com.alnenor.widget.AppWidget_5x1;
import com.alnenor.widget.AppWidget_5x2;

import java.util.HashMap;

import app.config.AppConstants;

import app.storage.AppStatusDao;
import app.storage.UserDao;

import app.payment.NotificationHandler;
import app.overlay.WidgetUpdater;

/**
 * 设置界面
 */
public class SettingsActivity extends BaseActivity {
    private AppStatusDao appStatusDao;
    private View weather_card;
    /**
     * Label for the current unit; it is assigned near the end of onCreate, and setTemperatureUnit
     * reads it, so that method only works after that assignment.
     */
    private TextView temperature_unit_data;


    /**
     * Wires the debug-settings button to open DebugActivity; Tracker.onClick records the tap
     * before navigating, as every click handler in this screen does.
     */
    private void initDebug(){
        findViewById(R.id.btn_enter_debug_setting).setOnClickListener(view -> {
            Tracker.onClick(view);
            startActivity(new Intent(this, DebugActivity.class));
        });

    }

    /**
     * Maps the global unit flag to a label: 0 shows the Celsius string and any other value shows
     * Fahrenheit, so 1, or an unexpected 2, both render as Fahrenheit.
     */
    private void setTemperatureUnit() {
        if (AlnenorApplicationLike.temperatureUnit == 0) {
            temperature_unit_data.setText(R.string.celsius_check);
        } else {
            temperature_unit_data.setText(R.string.fahrenheit_check);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111, the code used to launch TemperatureUnitSettingActivity, is
        // handled. A cancelled result leaves the label unchanged, and the new unit is read back
        // from the global flag rather than from the returned Intent.
        switch (requestCode) {
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    setTemperatureUnit();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        StatusBarUtil.applyStatusBarTheme(this);

        initDebug();

        TextView mainTitle = findViewById(R.id.common_titlebar_textview);
        mainTitle.setText(R.string.setting_menu_config);
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                finish();

            }
        });

        // Opens the morning/evening forecast subscription screen through its companion starter,
        // after logging "setting_notification_click".
        findViewById(R.id.morning_evening_push).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Tracker.onClick(view);
                AnalyticsUtil.trackEvent(getApplicationContext(), "setting_notification_click");
                SubscribeWeatherNotifySettingsActivity.Companion.start(SettingsActivity.this);
            }
        });

        //设置天气预警推送
        findViewById(R.id.weather_alert_push).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Tracker.onClick(view);
                Intent intent = new Intent(SettingsActivity.this, AlertNotifySettingsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.rain_notification_switch).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Tracker.onClick(view);
                Intent intent = new Intent(SettingsActivity.this, RainNotifySettingsActivity.class);
                startActivity(intent);
            }
        });

        //..........状态栏开关
        ToggleButton staybar_btn = (ToggleButton) findViewById(R.id.staybar_switch_btn);
        // This listener runs on user taps and also on the setChecked call further down, which
        // happens after the listener is attached. So when the stored state is on, restoring it on
        // entry reruns the enable path and logs the event once more.
        staybar_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                HashMap<String, Object> map = new HashMap<String, Object>();
                // The analytics attribute records the new state as 1 for on and 0 for off.
                map.put("status", isChecked ? 1 : 0);
                AnalyticsUtil.trackEventWithAttributes(getApplicationContext(), "setting_notifybar_click", map);
                if (isChecked) {
                    //存储状态开启状态栏显示
                    AppStatusDao appStatusDao = new AppStatusDao();
                    // The flag is stored as the string form of an int constant, matching how
                    // onCreate parses it back with Integer.valueOf.
                    appStatusDao.save("notification_bar_switch", String.valueOf(AppConstants.NOTIFY_BAR_ENABLED_VALUE));

                    //显示状态栏
                    NotifyBarManager manager = new NotifyBarManager();
                    manager.show(SettingsActivity.this);
                    // Sends NOTIFY_BAR_MSG_REFRESH to a new NotificationHandler so the bar that
                    // was just shown gets its contents refreshed.
                    Handler handler = new NotificationHandler();
                    Message msg = new Message();
                    msg.what = AppConstants.NOTIFY_BAR_MSG_REFRESH;
                    handler.sendMessage(msg);
                    // The periodic refresh keeps it current, as at process start and boot.
                    WidgetUpdater.getInstance().startPeriodicRefresh();
                } else {
                    //存储状态关闭状态栏显示
                    AppStatusDao appStatusDao = new AppStatusDao();
                    // Turning the switch off stores the disabled constant and removes the bar
                    // through NotifyBarManager.hide.
                    appStatusDao.save("notification_bar_switch", String.valueOf(AppConstants.NOTIFY_BAR_DISABLED_VALUE));
                    //隐藏状态栏
                    NotifyBarManager manager = new NotifyBarManager();
                    manager.hide(SettingsActivity.this);
                }
            }
        });
        appStatusDao = new AppStatusDao();
        //.............设置语言.
        findViewById(R.id.language_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                Intent intent = new Intent(SettingsActivity.this, LangSettingActivity.class);
                startActivity(intent);
                finish();

            }
        });
        final View logoutBtn = findViewById(R.id.logout_btn);
        // Logout steps run in order: user rows are deleted, "notification_switch" is set to
        // disabled, the topic subscription is reset to the current location, the account is
        // cleared, and only then is the "com.alnenor.activity.userlogin" broadcast sent, so
        // receivers already see the logged-out state. The button and user-center row are then
        // hidden with GONE.
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                (new UserDao()).deleteAll();
                // 关闭所有的通知
                (new AppStatusDao()).save("notification_switch", String.valueOf(AppConstants.NOTIFY_SWITCH_DISABLED_VALUE));
                TopicManager.subscribeCurrentLocation();
                AccountManager.getInstance().setAccount(null);
                Intent intent = new Intent();
                intent.setAction("com.alnenor.activity.userlogin");
                getApplicationContext().sendBroadcast(intent);
                ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(), R.string.logout_success_tip);
                logoutBtn.setVisibility(View.GONE);
                findViewById(R.id.user_centure).setVisibility(View.GONE);
            }
        });

        // Picks the widget settings screen from the widget sizes placed on the home screen. 4x1
        // and 5x1 count as one-row, and 4x2 and 5x2 as two-row. Both kinds open the list screen,
        // only two-row opens the 4X2 screen, only one-row opens the 4X1 screen, and none shows a
        // toast. For example, one 5x1 plus one 4x2 leads to WidgetSettingListActivity.
        findViewById(R.id.widget_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // 打开widget配置页面
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(SettingsActivity.this);
                int[] appWidgetIds_4x1 = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_4x1.class));
                int[] appWidgetIds_4x2 = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_4x2.class));
                int[] appWidgetIds_5x1 = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_5x1.class));
                int[] appWidgetIds_5x2 = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_5x2.class));
                boolean oneRowWidget = false;
                // && binds tighter than ||, so each side is a separate null-and-non-empty check
                // for one widget size.
                if(appWidgetIds_4x1 != null && appWidgetIds_4x1.length > 0 || appWidgetIds_5x1 != null && appWidgetIds_5x1.length > 0)
                    oneRowWidget = true;
                if(appWidgetIds_4x2 != null && appWidgetIds_4x2.length > 0 || appWidgetIds_5x2 != null && appWidgetIds_5x2.length > 0){
                    if(oneRowWidget)
                        startActivity(new Intent(SettingsActivity.this, WidgetSettingListActivity.class));
                    else
                        startActivity(new Intent(SettingsActivity.this, Widget4X2SettingActivity.class));
                }else if(oneRowWidget){
                    startActivity(new Intent(SettingsActivity.this, Widget4X1SettingActivity.class));
                }else{
                    ToastUtil.showShort(SettingsActivity.this,getString(R.string.please_add_widget));
                }
            }
        });

        weather_card = findViewById(R.id.weather_card);
        weather_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Intent intent = new Intent(SettingsActivity.this, CardSettingsActivity.class);
                startActivity(intent);

            }
        });


        //检查开关状态
        AppStatusDao bar = new AppStatusDao();
        // Reads the stored bar flag, creating it with NOTIFY_BAR_DEFAULT when it is absent, and
        // parses it as an int; a non-numeric stored value would throw NumberFormatException here.
        // The toggle is checked only when the value equals NOTIFY_BAR_STATE_ON.
        int value = Integer.valueOf(bar.getOrCreate("notification_bar_switch", String.valueOf(AppConstants.NOTIFY_BAR_DEFAULT)).getValue());
        boolean checked = value == AppConstants.NOTIFY_BAR_STATE_ON;
        staybar_btn.setChecked(checked);
        if (AccountManager.getInstance().isLoggedIn()) {
            logoutBtn.setVisibility(View.VISIBLE);
        } else {
            // When logged out, INVISIBLE keeps the button's layout space, whereas the logout
            // handler uses GONE.
            logoutBtn.setVisibility(View.INVISIBLE);
        }

        temperature_unit_data = (TextView) findViewById(R.id.temperature_unit_data);
        setTemperatureUnit();
        //温度单位设置.
        findViewById(R.id.temperature_unit_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tracker.onClick(v);
                AnalyticsUtil.trackEvent(getApplicationContext(), "setting_unit_click");
                Intent intent = new Intent(SettingsActivity.this, TemperatureUnitSettingActivity.class);
                // Request code 111 must match the case in onActivityResult for the label to
                // refresh.
                startActivityForResult(intent,111);

            }
        });
    }

    /**
     * Back is consumed here so the screen finishes with the slide-out-to-right animation instead
     * of the default transition; other keys go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * onStart and onStop only delegate to the superclass.
     */
    public void onStart() {
        super.onStart();

    }

    public void onStop() {
        super.onStop();
    }

}
