/*
 * Lets the user choose which extras the daily and hourly weather cards show: air quality and
 * temperature for the daily card, air quality and wind for the hourly card, with two toggles each.
 * onCreate reads both stored card types and keeps copies as starting values. It then sets the
 * toggles from those types, and only after that attaches the listeners. Each listener turns its
 * pair of toggle states into a type from 0 to 3, swaps the example picture, reports the combined
 * setting string and logs an event. finishActivity, reached from the toolbar's left button or the
 * back key, saves only the types that changed, broadcasts them and closes.
 */
package com.alnenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.view.CommonToolbar;

import app.layer.NowcastApi;
import app.model.TextValue;
import app.storage.AppStatusDao;
import app.util.StatusBarUtil;

/**
 * 卡片设置页面
 */
public class CardSettingsActivity extends BaseActivity {
    /**
     * 空气质量复选框
     */
    private ToggleButton daily_air_check;
    /**
     * 气温复选框
     */
    private ToggleButton daily_temp_check;
    /**
     * 空气质量复选框
     */
    private ToggleButton hourly_air_check;
    /**
     * 降雨复选框
     */
    private ToggleButton hourly_rain_check;
    /**
     * 图标复选框
     */
    private ToggleButton hourly_icon_check;
    /**
     * 风速复选框
     */
    private ToggleButton hourly_wind_check;
    /**
     * Created in onCreate; used there to read the stored card types and in finishActivity to write
     * back the ones that changed.
     */
    private AppStatusDao appStatusDao;
    /**
     * 每日卡片显示类型
     */
    private int dailyCardType;
    /**
     * 每小时卡片显示类型
     */
    private int hourlyCardType;
    /**
     * 初始的每日卡片类型
     */
    private int initDailyCardType;
    /**
     * 初始的每小时卡片类型
     */
    private int initHourlyCardType;
    /**
     * 每小时卡片示例图
     */
    private ImageView hourly_example;
    /**
     * 每日卡片示例图
     */
    private ImageView daily_example;

    /**
     * Puts each card type into the intent, or -1 when it equals the value read in onCreate, so a
     * receiver can tell which card to rebuild; only changed types are written to the store.
     * Example: daily moved from 0 to 2 and hourly unchanged gives saved daily type 2, extras 2 and
     * -1, and a broadcast. Toggling an extra off and back on restores the start value, so nothing
     * is saved or sent for it.
     */
    private void finishActivity() {
        boolean data_change = false;
        Intent intent = new Intent();
        if (dailyCardType != initDailyCardType) {
            data_change = true;
            appStatusDao.save("daily_weather_card_type", String.valueOf(dailyCardType));
            intent.putExtra("daily_weather_card_type", dailyCardType);
        } else {
            //没有改变
            intent.putExtra("daily_weather_card_type", -1);
        }
        if (hourlyCardType != initHourlyCardType) {
            data_change = true;
            // A changed hourly type also stores a flag value "1" under its own key, which is
            // written only here.
            appStatusDao.save("hourly_weather_card_setting", "1");
            appStatusDao.save("hourly_weather_card_type", String.valueOf(this.hourlyCardType));
            intent.putExtra("hourly_weather_card_type", this.hourlyCardType);
        } else {
            //没有改变
            intent.putExtra("hourly_weather_card_type", -1);
        }
        // The broadcast goes out only when at least one type differs from its start value; the
        // activity finishes either way.
        if (data_change) {
            //通知卡片换数据
            intent.setAction("com.alnenor.activity.cardsettings");
            sendBroadcast(intent);
        }

        finish();
    }

    /**
     * Builds the comma-separated key:value string sent with each report, with 1 for a shown extra,
     * 0 for a hidden one, and the hourly icon fixed at 0. Example: hourly 2 and daily 1 give
     * hourly_air:1,hourly_wind:0,hourly_icon:0,daily_air:0,daily_temp:1. A type outside 0 to 3
     * leaves its own part empty.
     */
    private String getSettingValue() {
        String strHour = "", strDaily = "";
        if (hourlyCardType == 0) {
            strHour = "hourly_air:1,hourly_wind:1";
        } else if (hourlyCardType == 1) {
            strHour = "hourly_air:0,hourly_wind:1";
        } else if (hourlyCardType == 2) {
            strHour = "hourly_air:1,hourly_wind:0";
        } else if (hourlyCardType == 3) {
            strHour = "hourly_air:0,hourly_wind:0";
        }
        strHour += ",hourly_icon:0";
        if (dailyCardType == 0) {
            strDaily = "daily_air:1,daily_temp:1";
        } else if (dailyCardType == 1) {
            strDaily = "daily_air:0,daily_temp:1";
        } else if (dailyCardType == 2) {
            strDaily = "daily_air:1,daily_temp:0";
        } else if (dailyCardType == 3) {
            strDaily = "daily_air:0,daily_temp:0";
        }
        return strHour + "," + strDaily;
    }

    /**
     * Picks one of four example drawables by dailyCardType; a value outside 0 to 3 leaves the
     * current image as it is.
     */
    private void setDailyExampleImage() {
        if (dailyCardType == 0) {
            daily_example.setImageResource(R.drawable.daily_example0);
        } else if (dailyCardType == 1) {
            daily_example.setImageResource(R.drawable.daily_example1);
        } else if (dailyCardType == 2) {
            daily_example.setImageResource(R.drawable.daily_example2);
        } else if (dailyCardType == 3) {
            daily_example.setImageResource(R.drawable.daily_example3);
        }
    }

    /**
     * Same choice for the hourly card, driven by hourlyCardType.
     */
    private void setHourlyExampleImage() {
        if (hourlyCardType == 0) {
            hourly_example.setImageResource(R.drawable.hourly_example0);
        } else if (hourlyCardType == 1) {
            hourly_example.setImageResource(R.drawable.hourly_example1);
        } else if (hourlyCardType == 2) {
            hourly_example.setImageResource(R.drawable.hourly_example2);
        } else if (hourlyCardType == 3) {
            hourly_example.setImageResource(R.drawable.hourly_example3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_settings);
        StatusBarUtil.applyStatusBarTheme(this);
        CommonToolbar toolbar = findViewById(R.id.card_settings_toolbar);
        toolbar.setOnEventListener(new CommonToolbar.OnToolbarEventListener() {
            @Override
            public void onLeftClick(View view) {
                finishActivity();
            }

            // Resets both cards to type 0 and checks every toggle. setChecked fires the listeners
            // below for each toggle whose state actually changes, and each such change reports,
            // logs and recomputes the type. Because all toggles end up checked, the last
            // recomputation lands on 0 again.
            @Override
            public void onRightClick(View view) {
                dailyCardType = 0;
                hourlyCardType = 0;
                daily_air_check.setChecked(true);
                daily_temp_check.setChecked(true);
                hourly_air_check.setChecked(true);
                hourly_wind_check.setChecked(true);
                AppLog.onEventV3("cardSettingDefault");
            }
        });
        appStatusDao = new AppStatusDao();
        // A missing entry is created with "0", meaning both extras are shown; Integer.valueOf
        // throws NumberFormatException if the stored text is not a number.
        TextValue textValue = appStatusDao.getOrCreate("daily_weather_card_type", "0");
        dailyCardType = Integer.valueOf(textValue.getValue());
        textValue = appStatusDao.getOrCreate("hourly_weather_card_type", "0");
        hourlyCardType = Integer.valueOf(textValue.getValue());
        // Start values that finishActivity compares against to decide what to save and broadcast.
        initDailyCardType = dailyCardType;
        initHourlyCardType = hourlyCardType;

        hourly_air_check = findViewById(R.id.hourly_air_check);
        hourly_wind_check = findViewById(R.id.hourly_wind_check);
        daily_air_check = findViewById(R.id.daily_air_check);
        daily_temp_check = findViewById(R.id.daily_temp_check);

        // The air toggle is on for types 0 and 2 and the temperature (or wind) toggle for 0 and 1,
        // so adding 1 hides air and adding 2 hides the second extra. These calls run before the
        // listeners are attached, so restoring state neither reports nor logs.
        daily_air_check.setChecked((dailyCardType == 0 || dailyCardType == 2));
        daily_temp_check.setChecked(dailyCardType == 0 || dailyCardType == 1);
        hourly_air_check.setChecked((hourlyCardType == 0 || hourlyCardType == 2));
        hourly_wind_check.setChecked((hourlyCardType == 0 || hourlyCardType == 1));
        hourly_example = findViewById(R.id.hourly_example);
        daily_example = findViewById(R.id.daily_example);

        setHourlyExampleImage();
        setDailyExampleImage();

        daily_air_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isCheck) {
                Tracker.onCheckedChanged(b, isCheck);
                // Rebuilds the type from this toggle's new state and the other toggle: air off
                // with temperature on is 1, both on is 0, air only is 2, neither is 3. Example:
                // unchecking air while temperature is on gives 1.
                if (!isCheck && daily_temp_check.isChecked()) {
                    dailyCardType = 1;
                } else if (isCheck && daily_temp_check.isChecked()) {
                    dailyCardType = 0;
                } else if (isCheck && !daily_temp_check.isChecked()) {
                    dailyCardType = 2;
                } else {
                    dailyCardType = 3;
                }
                setDailyExampleImage();
                // Every change is reported at once with the full setting string, apart from the
                // save that happens later in finishActivity.
                NowcastApi.reportSetting(CardSettingsActivity.this, "weather_card", getSettingValue());
                if (isCheck) {
                    AppLog.onEventV3("daily_air_check_true");
                } else {
                    AppLog.onEventV3("daily_air_check_false");
                }
            }
        });

        daily_temp_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isCheck) {
                Tracker.onCheckedChanged(b, isCheck);
                // Same table seen from the temperature side: temperature off with air still on
                // falls to the else branch, type 2.
                if (isCheck && daily_air_check.isChecked()) {
                    dailyCardType = 0;
                } else if (isCheck && !daily_air_check.isChecked()) {
                    dailyCardType = 1;
                } else if (!isCheck && !daily_air_check.isChecked()) {
                    dailyCardType = 3;
                } else {
                    dailyCardType = 2;
                }
                setDailyExampleImage();
                NowcastApi.reportSetting(CardSettingsActivity.this, "weather_card", getSettingValue());

                if (isCheck) {
                    AppLog.onEventV3("daily_temp_check_true");
                } else {
                    AppLog.onEventV3("daily_temp_check_false");
                }
            }
        });

        hourly_air_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isCheck) {
                Tracker.onCheckedChanged(b, isCheck);
                // The hourly card uses the same scheme with wind in place of temperature: air off
                // and wind on gives 1, wind off and air on gives 2.
                if (!isCheck && hourly_wind_check.isChecked()) {
                    hourlyCardType = 1;
                } else if (isCheck && hourly_wind_check.isChecked()) {
                    hourlyCardType = 0;
                } else if (isCheck && !hourly_wind_check.isChecked()) {
                    hourlyCardType = 2;
                } else {
                    hourlyCardType = 3;
                }
                setHourlyExampleImage();
                NowcastApi.reportSetting(CardSettingsActivity.this, "weather_card", getSettingValue());
                if (isCheck) {
                    AppLog.onEventV3("hourly_air_check_true");
                } else {
                    AppLog.onEventV3("hourly_air_check_false");
                }
            }
        });

        hourly_wind_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isCheck) {
                Tracker.onCheckedChanged(b, isCheck);
                // Mirror of the hourly air listener; unchecking wind while air stays on ends in
                // the else branch, type 2.
                if (isCheck && hourly_air_check.isChecked()) {
                    hourlyCardType = 0;
                } else if (isCheck && !hourly_air_check.isChecked()) {
                    hourlyCardType = 1;
                } else if (!isCheck && !hourly_air_check.isChecked()) {
                    hourlyCardType = 3;
                } else {
                    hourlyCardType = 2;
                }
                setHourlyExampleImage();
                NowcastApi.reportSetting(CardSettingsActivity.this, "weather_card", getSettingValue());
                if (isCheck) {
                    AppLog.onEventV3("hourly_wind_check_true");
                } else {
                    AppLog.onEventV3("hourly_wind_check_false");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishActivity so changes are saved and broadcast; returning true
        // skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
