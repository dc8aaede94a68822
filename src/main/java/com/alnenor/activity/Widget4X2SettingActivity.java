/*
 * Shows a live preview of a two-row home-screen weather widget and lets the user toggle its
 * transparent background, clock and multi-day forecast. Each toggle's start state comes from
 * AppStatusDao, or from shared preferences when the DAO has no row; the matching preview layout is
 * then inflated and filled from the last known location's weather. Each toggle change stores "1"
 * or "0" through AppStatusDao and pushes an update to every placed 4x2 and 5x2 widget; a clock or
 * days change also rebuilds the preview. Leaving through the title back button or the hardware
 * back key reports the widget id and finishes.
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
import android.transition.Fade;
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
import com.alnenor.widget.AppWidget_4x2;
import com.alnenor.widget.AppWidget_5x2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Widget4X2SettingActivity extends AppCompatActivity {

    /**
     * Weather data for the preview, fetched again from LocationManager2 on every setWidgetView
     * call; null means the defaults below are shown.
     */
    private WeatherInfo cLocation;
    private ToggleButton widget_background_transparent_switch_btn;
    private ToggleButton widget_clock_switch_btn;
    private ToggleButton widget_days_switch_btn;
    private String address;
    private FrameLayout widget_layout;
    private View widgetView;
    /**
     * Background view of whichever preview layout is current; setWidgetView looks it up again
     * after each layout swap, so the transparency listener always paints the visible layout.
     */
    private View widget_background;
    private SharedPreferences sharedPreferences;
    private AppStatusDao appStatusDao;
    private Calendar calendar;


    /**
     * Preview values that persist between setWidgetView calls; a field is only overwritten when
     * location data supplies it, so a call without data keeps whatever the previous call set.
     */
    private String skycon_desc = "";
    private int skyconResource = R.drawable.skyicon_sunshine_widget;
    private String temperature = "26°";
    private String oneHour = "";
    private String aqi = " 10";
    private int aqiResource = R.drawable.notification_pm_excellent_color;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBarTheme(this);
        setContentView(R.layout.widget_setting_activity);

        TextView titleTextView = ((TextView) findViewById(R.id.common_titlebar_textview));
        titleTextView.setText(getString(R.string.set_widget_activity));
        widget_layout = (FrameLayout) findViewById(R.id.widget_layout);
        address = getString(R.string.my_position);
        appStatusDao = new AppStatusDao();
        sharedPreferences = AppUtil.getAppPreferences(this);


        boolean transparent;
        boolean clock;
        boolean days;
        // A stored DAO value wins over preferences: "1" means on and any other stored string means
        // off. With no row at all the defaults are transparent off, clock on, days off.
        TextValue textValue = appStatusDao.getByName("widget_background");
        if (textValue == null) {
            transparent = sharedPreferences.getBoolean("widget_background_transparent", false);
        } else {
            transparent = TextUtils.equals(textValue.getValue(), "1");
        }

        TextValue textValue2 = appStatusDao.getByName("widget_x2_clock");
        if (textValue2 == null) {
            clock = sharedPreferences.getBoolean("widget_x2_clock", true);
        } else {
            clock = TextUtils.equals(textValue2.getValue(), "1");
        }

        TextValue textValue3 = appStatusDao.getByName("widget_x2_days");
        if (textValue3 == null) {
            days = sharedPreferences.getBoolean("widget_x2_days", false);
        } else {
            days = TextUtils.equals(textValue3.getValue(), "1");
        }

        // Makes the row holding the days toggle visible in this shared settings layout.
        findViewById(R.id.widget_set_days_layout).setVisibility(View.VISIBLE);

        widget_background_transparent_switch_btn = (ToggleButton) findViewById(R.id.widget_background_transparent_switch_btn);
        widget_clock_switch_btn = (ToggleButton) findViewById(R.id.widget_clock_switch_btn);
        widget_days_switch_btn = (ToggleButton) findViewById(R.id.widget_days_switch_btn);

        // The toggles are set before setListener runs, so these calls save nothing and trigger no
        // rebuild; the transparency listener would also fail here because widget_background is not
        // assigned until setWidgetView.
        widget_background_transparent_switch_btn.setChecked(transparent);
        widget_clock_switch_btn.setChecked(clock);
        widget_days_switch_btn.setChecked(days);

        setListener();

        // Inflated without a parent, so the layout's root carries no layout params; the params
        // below give it full width and its own height.
        widgetView = LayoutInflater.from(this).inflate(chooseLayout(clock, days), null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        widget_layout.addView(widgetView, lp);
        // Runs after the preview is attached, because setWidgetView finds the preview's views
        // through the activity's findViewById.
        setWidgetView(clock, days);
    }


    /**
     * Maps the two flags to one of four preview layouts; for example time false and days true
     * matches none of the three checks and falls through to the no-time five-day layout.
     */
    private int chooseLayout(boolean time, boolean days) {
        if (time && !days) {
            return R.layout.widget5x2_layout;
        }
        if (!time && !days) {
            return R.layout.widgetx2_notime_layout;
        }
        if (time && days) {
            return R.layout.widget_5day_x2_layout;
        }
        return R.layout.widget_5day_x2_notime_layout;

    }

    private void setListener() {
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finishConfigure();
            }
        });

        // Repaints the current preview background directly, with no layout rebuild, since
        // transparency does not change which layout is used.
        widget_background_transparent_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                if (isChecked) {
                    // The new value is saved before refreshWidget runs; changeLayout itself reads
                    // the toggle states, not the stored value.
                    appStatusDao.save("widget_x2_clock", "1");
                } else {
                    appStatusDao.save("widget_x2_clock", "0");
                }
                changeLayout();
                refreshWidget();
            }
        });

        widget_days_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Tracker.onCheckedChanged(buttonView, isChecked);
                if (isChecked) {
                    appStatusDao.save("widget_x2_days", "1");
                } else {
                    appStatusDao.save("widget_x2_days", "0");
                }
                changeLayout();
                refreshWidget();
            }
        });

    }

    /**
     * Swaps the preview to the layout for the current toggle states, then refills it, since every
     * swap produces fresh views holding only their inflated defaults.
     */
    private void changeLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, entering the scene replaces widget_layout's content with the
            // chosen layout, animated with a fade when both options are on and with bounds changes
            // otherwise; widgetView is not reassigned on this path.
            Scene mScene = Scene.getSceneForLayout(widget_layout, chooseLayout(widget_clock_switch_btn.isChecked(), widget_days_switch_btn.isChecked()), this);
            if (widget_clock_switch_btn.isChecked() && widget_days_switch_btn.isChecked()) {
                TransitionManager.go(mScene, new Fade());
            } else {
                TransitionManager.go(mScene, new ChangeBounds());
            }
        } else {
            // Below KitKat the preview is rebuilt by hand exactly as in onCreate.
            widget_layout.removeAllViews();
            widgetView = LayoutInflater.from(this).inflate(chooseLayout(widget_clock_switch_btn.isChecked(), widget_days_switch_btn.isChecked()), null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            widget_layout.addView(widgetView, lp);
        }
        setWidgetView(widget_clock_switch_btn.isChecked(), widget_days_switch_btn.isChecked());
    }


    private void setWidgetView(boolean time, boolean days) {
        calendar = Calendar.getInstance();
        // Looked up on each call because a layout swap replaces the view this field pointed at.
        widget_background = findViewById(R.id.widget_background);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) widget_background.getLayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;
        widget_background.setLayoutParams(lp);
        // Time and weekday text are written only below API 17; on newer versions these views keep
        // what the layout defines.
        if (time && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ((TextView) findViewById(R.id.widget_time)).setText(DateUtil.formatCurrentTime("HH:mm"));
            ((TextView) findViewById(R.id.widget_weekday)).setText(AppUtil.getWeekdayName(calendar, this) + "  " + TimeUtil.formatMonthDay(calendar, "/"));
        }


        // Prefers the last stored location and falls back to the current one.
        cLocation = LocationManager2.getInstance().getLastLocation();
        if (cLocation == null) {
            cLocation = LocationManager2.getInstance().getCurrentLocation();
        }
        if (cLocation == null) {
            skycon_desc = getResources().getString(R.string.clear_day);
        } else {
            // The saved auto-location name takes precedence; the location's title is only the
            // default when that preference is absent.
            address = AppUtil.getAppPreferences(this).getString("last_auto_location", cLocation.getTitle());
            if (!TextUtils.isEmpty(cLocation.getWarning())) {
                skycon_desc = WeatherUtils.getSkyText(this, cLocation.getWarning());
                skyconResource = WeatherUtils.getSkyIconDrawableRes(cLocation.getWarning());
            } else {
                skycon_desc = getResources().getString(R.string.clear_day);
            }
            // For example a rank of 18 gives "18°"; a count of 35 gives aqi "35 " followed by the
            // level text that DisplayUtils derives from 35.
            temperature = cLocation.getRank() + "°";
            oneHour = cLocation.getIcon();
            aqi = cLocation.getCount() + " " + DisplayUtils.getPmLevelText(cLocation.getCount());
            aqiResource = DisplayUtils.getPmIconRes(cLocation.getCount());
        }

        ((ImageView) findViewById(R.id.widget_skycon)).setImageResource(skyconResource);
        TextView widget_weather = ((TextView) findViewById(R.id.widget_weather));
        // Layouts with their own weather text view get temperature and description separately; the
        // others get both in the temperature view, such as "18° " plus the description.
        if (widget_weather != null) {
            ((TextView) findViewById(R.id.widget_temperature)).setText(temperature);
            widget_weather.setText(skycon_desc);
        } else {
            ((TextView) findViewById(R.id.widget_temperature)).setText(temperature + " " + skycon_desc);
        }

        // Looked up here but filled at the end; it is used without a null check, so every preview
        // layout must contain this view, as with the temperature, sky icon and PM views.
        TextView oneHourtv = ((TextView) findViewById(R.id.widget_oneHour_weather));

        TextView publishtime = ((TextView) findViewById(R.id.widget_publish_time));
        // Publish time and address views exist only in some layouts, hence the null checks.
        if (publishtime != null) {
            publishtime.setText(getResources().getString(R.string.publish_now));
        }
        ((TextView) findViewById(R.id.widget_pm_desc)).setText(aqi);
        ((ImageView) findViewById(R.id.widget_pm_icon)).setImageResource(aqiResource);


        TextView tv_address = (TextView) findViewById(R.id.widget_address);
        if (tv_address != null) {
            tv_address.setText(address);
        }

        if (days) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Placeholder ranges shown when fewer than four forecast items are available.
            String D2Temperature = "20°~26°";
            String D3Temperature = "20°~26°";
            String D4Temperature = "20°~26°";
            String D5Temperature = "20°~26°";

            // At least four items are required; items 0 to 3 fill the day-2 to day-5 slots, and a
            // single item's instruction and name joined by "~" form its range, so "18" and "25"
            // give "18~25".
            if (cLocation != null && cLocation.getItems() != null && cLocation.getItems().size() >= 4) {
                D2Temperature = cLocation.getItems().get(0).getInstruction() + "~" + cLocation.getItems().get(0).getName();
                D3Temperature = cLocation.getItems().get(1).getInstruction() + "~" + cLocation.getItems().get(1).getName();
                D4Temperature = cLocation.getItems().get(2).getInstruction() + "~" + cLocation.getItems().get(2).getName();
                D5Temperature = cLocation.getItems().get(3).getInstruction() + "~" + cLocation.getItems().get(3).getName();



                ((ImageView) findViewById(R.id.widget_skycon_d2)).setImageResource(WeatherUtils.getSkyIconDrawableRes(cLocation.getItems().get(0).getIcon()));
                ((ImageView) findViewById(R.id.widget_skycon_d3)).setImageResource(WeatherUtils.getSkyIconDrawableRes(cLocation.getItems().get(1).getIcon()));
                ((ImageView) findViewById(R.id.widget_skycon_d4)).setImageResource(WeatherUtils.getSkyIconDrawableRes(cLocation.getItems().get(2).getIcon()));
                ((ImageView) findViewById(R.id.widget_skycon_d5)).setImageResource(WeatherUtils.getSkyIconDrawableRes(cLocation.getItems().get(3).getIcon()));

                // Only day-3 to day-5 get date labels; each item's distance string is parsed as
                // yyyy-MM-dd and shown as month and day joined by "/". The shared calendar is
                // reused for each parse, so it no longer holds the current time afterwards.
                try {
                    calendar.setTime(dateFormat.parse(cLocation.getItems().get(1).getDistance()));
                    ((TextView) findViewById(R.id.widget_d3)).setText(TimeUtil.formatMonthDay(calendar, "/"));
                    calendar.setTime(dateFormat.parse(cLocation.getItems().get(2).getDistance()));
                    ((TextView) findViewById(R.id.widget_d4)).setText(TimeUtil.formatMonthDay(calendar, "/"));
                    calendar.setTime(dateFormat.parse(cLocation.getItems().get(3).getDistance()));
                    ((TextView) findViewById(R.id.widget_d5)).setText(TimeUtil.formatMonthDay(calendar, "/"));

                } catch (ParseException e) {
                    // A parse failure stops at that label: labels already set stay, later ones
                    // keep their layout text, and the temperatures below are still written.
                    e.printStackTrace();
                }
            }
            ((TextView) findViewById(R.id.widget_temperature_d2)).setText(D2Temperature);
            ((TextView) findViewById(R.id.widget_temperature_d3)).setText(D3Temperature);
            ((TextView) findViewById(R.id.widget_temperature_d4)).setText(D4Temperature);
            ((TextView) findViewById(R.id.widget_temperature_d5)).setText(D5Temperature);

        }

        // Reapplied here because a freshly inflated layout comes with its default background,
        // whatever the toggle says.
        if (widget_background_transparent_switch_btn.isChecked()) {
            widget_background.setBackgroundResource(R.color.Transparent);
        } else {
            widget_background.setBackgroundResource(R.drawable.widget_bg);
        }
        oneHourtv.setText(oneHour);

    }

    /**
     * Returns the widget id from the launching intent, or -1 if the extra is missing, with
     * RESULT_OK; with no extras no result is set and the activity ends with the platform default,
     * which is RESULT_CANCELED.
     */
    private void finishConfigure() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_OK, resultValue);
        }
        finish();
    }

    /**
     * The back key is consumed so that it also reports a result; other keys keep default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishConfigure();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Asks the platform for placed instances of both widget providers and calls the updater only
     * for a provider with at least one instance.
     */
    private void refreshWidget() {
        // Get all ids
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        int ids4x2[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_4x2.class));
        if (ids4x2 != null && ids4x2.length > 0) {
            WidgetUpdater.getInstance().updateWidget4x2(getApplicationContext(), ids4x2);
        }
        int ids5x2[] = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_5x2.class));
        if (ids5x2 != null && ids5x2.length > 0) {
            WidgetUpdater.getInstance().updateWidget5x2(getApplicationContext(), ids5x2);
        }
    }

}
