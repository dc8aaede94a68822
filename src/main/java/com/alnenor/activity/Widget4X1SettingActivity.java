/*
 * Configuration screen for the 4x1 and 5x1 home screen widgets: it previews a widget layout filled
 * from the last known location and offers two toggles, a transparent background and a clock. Each
 * toggle saves "1" or "0" through AppStatusDao and then pushes the change to every placed 4x1 and
 * 5x1 widget through WidgetUpdater. onCreate reads the saved choices, falling back to
 * SharedPreferences, and sets the toggles before their listeners are attached. It then inflates
 * the matching preview and fills it with setWidgetView. Both the title bar back button and the
 * back key leave through finishConfigure, which returns the widget id to the caller.
 */
package com.alnenor.activity;

import app.model.TextValue;
import app.model.WeatherInfo;
import app.overlay.WidgetUpdater;
import app.storage.AppStatusDao;
import app.util.AppUtil;
import app.util.DateUtil;
import app.util.DisplayUtils;
import app.util.StatusBarUtil;
import app.util.TimeUtil;
import app.util.WeatherUtils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.util.LocationManager2;
import com.alnenor.widget.AppWidget_4x1;
import com.alnenor.widget.AppWidget_5x1;

import java.util.Calendar;

public class Widget4X1SettingActivity extends AppCompatActivity {

    /**
     * Container holding the preview; the clock toggle replaces its content.
     */
    private FrameLayout widget_layout;
    /**
     * The preview view currently shown; reassigned whenever the layout is swapped.
     */
    private View widgetView;
    private String address;
    private WeatherInfo cLocation;
    /**
     * These preview values are used when no location is available and are overwritten from the
     * location otherwise. The sky icon keeps its previous value when the location has no warning
     * text.
     */
    private String skycon_desc = "";
    private int skyconResource = R.drawable.skyicon_sunshine_widget;
    private String temperature = "26°";
    private String oneHour = "";
    private String aqi = " 10 ";
    private int aqiResource = R.drawable.notification_pm_excellent_color;
    private View widget_background;
    private ToggleButton widget_background_transparent_switch_btn;
    private ToggleButton widget_clock_switch_btn;
    private AppStatusDao appStatusDao;
    private SharedPreferences sharedPreferences;

    /**
     * Sets RESULT_OK with the widget id only when the launching intent had extras, and the id
     * defaults to -1 when that extra is absent. Without extras the activity finishes with no
     * result set.
     */
    private void finishConfigure() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
        }
        finish();
    }

    /**
     * Looks up all placed instances of each provider and updates only the kinds with at least one
     * instance, so a saved setting reaches the home screen right away.
     */
    private void refreshWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        int[] widget4x1ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_4x1.class));
        if (widget4x1ids != null && widget4x1ids.length > 0) {
            WidgetUpdater.getInstance().updateWidget4x1(getApplicationContext(), widget4x1ids);
        }
        int[] widget5x1ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_5x1.class));
        if (widget5x1ids != null && widget5x1ids.length > 0) {
            WidgetUpdater.getInstance().updateWidget5x1(getApplicationContext(), widget5x1ids);
        }
    }

    private void setListener() {
        View backButton = findViewById(R.id.common_titlebar_leftbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finishConfigure();
            }
        });
        widget_background_transparent_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                // Transparent maps to "1" and opaque to "0", the same values onCreate compares
                // against.
                if (isChecked) {
                    widget_background.setBackgroundResource(R.color.Transparent);
                    appStatusDao.save("widget_background", "1");
                } else {
                    widget_background.setBackgroundResource(R.drawable.widget_bg);
                    appStatusDao.save("widget_background", "0");
                }
                refreshWidget();
            }
        });
        widget_clock_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean widget_show_time) {
                Tracker.onCheckedChanged(buttonView, widget_show_time);
                int widget_scene;
                // With the clock the preview uses widget5x1_layout, without it
                // widget_x1_notime_layout; onCreate picks from the same pair.
                if (widget_show_time) {
                    widget_scene = R.layout.widget5x1_layout;
                    appStatusDao.save("widget_x1_clock", "1");
                } else {
                    widget_scene = R.layout.widget_x1_notime_layout;
                    appStatusDao.save("widget_x1_clock", "0");
                }
                // On KITKAT and later the scene replaces the container's content with an animated
                // bounds change, and the new root is taken as its first child. Older versions
                // remove and inflate the view by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.go(Scene.getSceneForLayout(widget_layout,
                            widget_scene, Widget4X1SettingActivity.this), new ChangeBounds());
                    widgetView = widget_layout.getChildAt(0);
                } else {
                    widget_layout.removeAllViews();
                    widgetView = LayoutInflater.from(Widget4X1SettingActivity.this)
                            .inflate(widget_scene, null);
                    widget_layout.addView(widgetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                // Must run after the swap, because the new layout's views are not yet filled and
                // have no saved background.
                setWidgetView(widget_show_time);
                refreshWidget();
            }
        });
    }

    /**
     * Fills whatever preview is attached, finding its views by id through the activity. Views that
     * only some layouts contain, namely the weather text, publish time and address, are checked
     * for null; the others are used without a check.
     */
    private void setWidgetView(boolean showTime) {
        // Looked up again on every call, because a layout swap creates a new background view and
        // the transparency listener works on this field.
        widget_background = findViewById(R.id.widget_background);
        FrameLayout.LayoutParams bgLayoutParams = (FrameLayout.LayoutParams) widget_background.getLayoutParams();
        bgLayoutParams.gravity = Gravity.CENTER;
        widget_background.setLayoutParams(bgLayoutParams);

        // Time and weekday are written only below JELLY_BEAN_MR1; on newer versions those views
        // keep what the layout defines.
        if (showTime && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Calendar c = Calendar.getInstance();
            TextView time = (TextView) findViewById(R.id.widget_time);
            time.setText(DateUtil.formatCurrentTime("HH:mm"));
            TextView weekday = (TextView) findViewById(R.id.widget_weekday);
            String date = AppUtil.getWeekdayName(c, this) + "  " + TimeUtil.formatMonthDay(c, "/");
            weekday.setText(date);
        }
        cLocation = LocationManager2.getInstance().getLastLocation();
        if (cLocation == null) {
            cLocation = LocationManager2.getInstance().getCurrentLocation();
        }
        if (cLocation == null) {
            skycon_desc = getResources().getString(R.string.clear_day);
        } else {
            // The address prefers the "last_auto_location" preference and falls back to the
            // location title. With no location it keeps the my_position text set in onCreate.
            address = AppUtil.getAppPreferences(this).getString("last_auto_location", cLocation.getTitle());
            if (!TextUtils.isEmpty(cLocation.getWarning())) {
                skycon_desc = WeatherUtils.getSkyText(this, cLocation.getWarning());
                skyconResource = WeatherUtils.getSkyIconDrawableRes(cLocation.getWarning());
            } else {
                skycon_desc = getResources().getString(R.string.clear_day);
            }
            // A rank of 18 gives the label "18°". The count is shown with its level text and also
            // picks the PM icon.
            temperature = cLocation.getRank() + "°";
            oneHour = cLocation.getIcon();
            aqi = cLocation.getCount() + " " + DisplayUtils.getPmLevelText(cLocation.getCount());
            aqiResource = DisplayUtils.getPmIconRes(cLocation.getCount());
        }
        ImageView skyconView = (ImageView) findViewById(R.id.widget_skycon);
        skyconView.setImageResource(skyconResource);
        TextView skyconDesc = (TextView) findViewById(R.id.widget_weather);
        // When the layout has no separate weather text view, temperature and description share one
        // label, e.g. "26° " followed by the clear-day text.
        if (skyconDesc != null) {
            TextView temperatureView = (TextView) findViewById(R.id.widget_temperature);
            temperatureView.setText(temperature);
            skyconDesc.setText(skycon_desc);
        } else {
            String description = temperature + " " + skycon_desc;
            TextView temperatureView = (TextView) findViewById(R.id.widget_temperature);
            temperatureView.setText(description);
        }
        TextView oneHourView = (TextView) findViewById(R.id.widget_oneHour_weather);
        oneHourView.setText(oneHour);
        TextView pulishTime = (TextView) findViewById(R.id.widget_publish_time);
        if (pulishTime != null) {
            pulishTime.setText(getResources().getString(R.string.publish_now));
        }
        TextView pmDesc = (TextView) findViewById(R.id.widget_pm_desc);
        pmDesc.setText(aqi);
        ImageView pmIcon = (ImageView) findViewById(R.id.widget_pm_icon);
        pmIcon.setImageResource(aqiResource);
        TextView addressView = (TextView) findViewById(R.id.widget_address);
        if (addressView != null) {
            addressView.setText(address);
        }
        // The background follows the toggle so a freshly inflated layout matches the saved choice;
        // this needs the toggle field assigned before the first call.
        if (widget_background_transparent_switch_btn.isChecked()) {
            widget_background.setBackgroundResource(R.color.Transparent);
        } else {
            widget_background.setBackgroundResource(R.drawable.widget_bg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarTheme(this);
        setContentView(R.layout.widget_setting_activity);
        TextView header = (TextView) findViewById(R.id.common_titlebar_textview);
        header.setText(getString(R.string.set_widget_activity));
        widget_layout = findViewById(R.id.widget_layout);
        address = getString(R.string.my_position);
        appStatusDao = new AppStatusDao();
        sharedPreferences = AppUtil.getAppPreferences(this);
        boolean widget_background_transparent;
        // A value saved in AppStatusDao wins. SharedPreferences is read only when no record
        // exists, with transparency defaulting to false and the clock to true.
        TextValue widget_background_field = appStatusDao.getByName("widget_background");
        if (widget_background_field == null) {
            widget_background_transparent = sharedPreferences.getBoolean("widget_background_transparent", false);
        } else {
            widget_background_transparent = TextUtils.equals(widget_background_field.getValue(), "1");
        }
        boolean widget_show_time;
        TextValue x1_clock_field = appStatusDao.getByName("widget_x1_clock");
        if (x1_clock_field == null) {
            widget_show_time = sharedPreferences.getBoolean("widget_x1_clock", true);
        } else {
            widget_show_time = TextUtils.equals(x1_clock_field.getValue(), "1");
        }
        widget_background_transparent_switch_btn = (ToggleButton) findViewById(R.id.widget_background_transparent_switch_btn);
        widget_clock_switch_btn = (ToggleButton) findViewById(R.id.widget_clock_switch_btn);
        // The toggles are set before setListener attaches the listeners, so restoring them neither
        // saves the state again nor refreshes the widgets.
        widget_background_transparent_switch_btn.setChecked(widget_background_transparent);
        widget_clock_switch_btn.setChecked(widget_show_time);

        setListener();

        // The first preview is inflated directly, without a transition, from the same layout pair
        // the clock toggle uses.
        if (widget_show_time) {
            widgetView = LayoutInflater.from(Widget4X1SettingActivity.this)
                    .inflate(R.layout.widget5x1_layout, null);
        } else {
            widgetView = LayoutInflater.from(Widget4X1SettingActivity.this)
                    .inflate(R.layout.widget_x1_notime_layout, null);
        }
        widget_layout.addView(widgetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Runs last because it reads the toggle state and the preview views attached just above.
        setWidgetView(widget_show_time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that it leaves through finishConfigure and hands the widget
        // id back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishConfigure();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
