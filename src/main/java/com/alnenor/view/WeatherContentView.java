/*
 * Top weather panel: the constructor inflates its layout, finds the child views, applies light or
 * regular fonts and wires the click handlers. setWeatherData keeps the realtime reading and fills
 * temperature, wind, humidity, felt temperature, AQI, sky text and the animated background. It
 * then copies the same readings into the shared current-location WeatherInfo from
 * LocationManager2. The AQI tap later reads the kept reading to open AirActivity, and setAlertData
 * drives the warning rotation. The touch handler consumes downward drags while the panel is
 * untranslated.
 */
package com.alnenor.view;

import app.model.WeatherInfo;
import tracking.TrackHelper;
import app.util.DisplayUtils;
import app.util.FontUtil;
import app.util.TimeUtil;
import app.util.WeatherUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.activity.AirActivity;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.WeatherAlertV2;
import com.alnenor.popwindow.ReportWeatherWindow;
import com.alnenor.util.LocationManager2;

import org.json.JSONObject;

public class WeatherContentView extends FrameLayout {

    private TextView dataTimeView;
    private TextView temperatureView;
    private TextView skyconDescView;
    private TextView humidityView;
    private TextView windPowerView;
    private TextView feltTemperatureView;
    private WeatherBackground weatherBackground;
    private CTextView aqiView;
    private WeatherWarningRotation warningView;
    /**
     * Last reading given to setWeatherData; the AQI click does nothing while it is null.
     */
    private RealtimeData realtimeData;
    /**
     * Must be set through setTrackHelper before the report button is tapped, because that click
     * handler calls it without a null check.
     */
    private TrackHelper trackHelper;

    /**
     * Raw screen Y of the previous touch event and the change since it, kept across calls to
     * onTouchEvent.
     */
    private float touchDeltaY;
    private float touchStartY;

    public WeatherContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.weather_content_view, this);

        Typeface lightFace = FontUtil.loadLightFont(getContext());
        Typeface regularFace = FontUtil.loadRegularFont(getContext());

        dataTimeView = (TextView)findViewById(R.id.datatime);

        temperatureView = (TextView) findViewById(R.id.temperature);
        temperatureView.setTypeface(lightFace);

        TextView textView = (TextView)findViewById(R.id.temperature_unit);
        textView.setTypeface(lightFace);

        textView = (TextView) findViewById(R.id.felt_air_temperature);
        textView.setTypeface(regularFace);

        warningView = (WeatherWarningRotation) findViewById(R.id.weather_warning);
        // The rotation builds its children with the colour mode current at that moment, so this
        // must come before its first setAlertData.
        warningView.setTextBlack(false);

        skyconDescView = (TextView) findViewById(R.id.skycon_desc);

        humidityView = (TextView) findViewById(R.id.humidity);
        humidityView.setTypeface(regularFace);

        windPowerView = (TextView) findViewById(R.id.wind_power);
        windPowerView.setTypeface(regularFace);

        feltTemperatureView = (TextView) findViewById(R.id.felt_air_temperature);
        feltTemperatureView.setTypeface(regularFace);

        weatherBackground = (WeatherBackground)findViewById(R.id.weatherbg_img);

        aqiView = (CTextView)findViewById(R.id.aqi);
        aqiView.setTypeface(regularFace);

        bindListeners();
    }

    private void updateWeather(JSONObject dailyData, RealtimeData todayData, long serverTime) {
        try {
            // Any exception here, including a context that is not an Activity or a missing current
            // location, stops the remaining updates and leaves the views already set.
            updateDataTime();
            int temperature = DisplayUtils.getTemperatureValue(todayData.getTemperature());
            String skycon = todayData.getSkycon();
            int windLevel = (int) todayData.getWindDirection();
            double windSpeed = todayData.getWindSpeed();

            // 温度
            temperatureView.setText(String.valueOf(temperature));
            // 设置风速
            windPowerView.setText(DisplayUtils.getWindDirectionName(getContext(), todayData.getWindDirection()) + " " +  DisplayUtils.getWindLevelInfo(getContext(), windSpeed)[2]);
            // 设置湿度
            int humidity = (int)(todayData.getHumidity() * 100);
            // Humidity is scaled by 100 and truncated, so 0.756 shows as 75%.
            humidityView.setText(humidity + "%");
            // 体感气温，体感温度
            feltTemperatureView.setText(DisplayUtils.getTemperatureValue(todayData.getApparentTemperature()) + "°");

            // 设置空气质量
            int aqi = todayData.getAqi();
            // This casts the context, so the panel must live in an Activity.
            DisplayUtils.pickPmLevelConfig((Activity) getContext(), aqi, true);
            if (aqiView != null) {
                // A negative AQI hides the label, but the icon resource is still set from that
                // value.
                if (aqi < 0) {
                    aqiView.setVisibility(INVISIBLE);
                } else {
                    aqiView.setVisibility(VISIBLE);
                    aqiView.setText(aqi + " " + DisplayUtils.getPmLevelText(aqi));
                }
                aqiView.setDrawableResource(DisplayUtils.getPmIconRes(aqi), 0);
            }

            // serverTime is passed to the background rather than the device clock.
            weatherBackground.setWeather(todayData.getSkycon(), serverTime);

            // 更新天气文字
            if (skyconDescView != null) {
                skyconDescView.setText(WeatherUtils.getSkyText(AlnenorApplicationLike.getAppContext(), skycon));
            }

            // The shared current-location object is filled under reused field names: warning holds
            // the sky code, rank the temperature, level the humidity percent, priority the
            // truncated wind direction, distance the wind speed and count the AQI. A null location
            // throws here after the on-screen views are already updated.
            WeatherInfo weatherInfo = LocationManager2.getInstance().getCurrentLocation();
            weatherInfo.setWarning(skycon);
            weatherInfo.setRank(temperature);
            // 湿度
            weatherInfo.setLevel((int)(todayData.getHumidity() * 100));
            weatherInfo.setPriority(windLevel);
            // 风速
            weatherInfo.setDistance(windSpeed);
            // AQI
            weatherInfo.setCount(aqi);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        // Shows the report popup and logs the tap to both AppLog and trackHelper.
        findViewById(R.id.report_weather).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                new ReportWeatherWindow(getContext(), 0).show(getResources().getString(R.string.report_weather_tip1));
                AppLog.onEventV3("reportWeather");
                trackHelper.trackEvent("Button-Android", "Report", "ReportWeather", 1);
            }
        });

        // Passes each pollutant from the last reading to AirActivity under fixed extra keys, then
        // slides it in from the right; this also needs an Activity context.
        aqiView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (realtimeData != null) {
                    Intent intent = new Intent(getContext(), AirActivity.class);
                    intent.putExtra("aqi", realtimeData.getAqi());
                    intent.putExtra("pm_10", realtimeData.getPm10());
                    intent.putExtra("pm_25", realtimeData.getPm25());
                    intent.putExtra("so2", realtimeData.getSo2());
                    intent.putExtra("no2", realtimeData.getNo2());
                    intent.putExtra("o3", realtimeData.getO3());
                    intent.putExtra("co", realtimeData.getCo());
                    getContext().startActivity(intent);
                    ((Activity)getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant);
                    AppLog.onEventV3("AQI1Click");
                }
            }
        });
    }

    public void updateDataTime() {
        // The publish time comes from the current location's timestamp; a missing location or a
        // zero timestamp blanks the label.
        if (LocationManager2.getInstance().getCurrentLocation() == null || LocationManager2.getInstance().getCurrentLocation().getTimestamp() == 0) {
            dataTimeView.setText("");
        } else {
            dataTimeView.setText(TimeUtil.formatPublishTime(getContext(), LocationManager2.getInstance().getCurrentLocation().getTimestamp()));
        }
    }

    /**
     * The reading is stored before updating, so the AQI click sees the same data as the display.
     */
    public void setWeatherData(JSONObject dailyData, RealtimeData realtimeData, long serverTime) {
        this.realtimeData = realtimeData;
        updateWeather(dailyData,  realtimeData, serverTime);
    }

    // 启动动画
    public void startBackground() {
        // Start and stop pass straight through to the background view.
        weatherBackground.start();
    }

    public void stopBackground() {
        weatherBackground.stop();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        // super runs first on every event, so its own handling still sees moves that this method
        // then reports as consumed.
        boolean result =  super.onTouchEvent(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates keep the panel's own translation out of the delta, which is
                // positive when the finger moves up. While the panel sits at translation 0, a
                // downward move is reported as handled.
                touchDeltaY = touchStartY - event.getRawY();
                touchStartY = event.getRawY();
                if (getTranslationY() == 0 && touchDeltaY < 0) {
                    return true;
                }
                break;
        }
        return result;
    }

    public void setAlertData(WeatherAlertV2 weatherAlertContents) {
        // Null, a null list or an empty list hides the warning strip; otherwise the rotation takes
        // over the alert.
        if (weatherAlertContents == null || weatherAlertContents.getAlertContents() == null || weatherAlertContents.getAlertContents().size() == 0) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setVisibility(View.VISIBLE);
            warningView.setAlertData(weatherAlertContents);
        }
    }

    public void setTrackHelper(TrackHelper trackHelper) {
        this.trackHelper = trackHelper;
    }
}
