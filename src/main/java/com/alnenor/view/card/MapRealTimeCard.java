/*
 * Shows the current conditions for one place: temperature, sky icon and text, wind, humidity, felt
 * temperature, an AQI badge and a rotating weather alert. setData fills the views from
 * RealtimeData, keeps that object for the AQI badge, and copies several values into the
 * WeatherInfo that LocationManager2 returns as the current location. Tapping the badge opens
 * AirActivity with the stored pollutant values, so it does nothing until setData has been given
 * data.
 */
package com.alnenor.view.card;

import app.model.WeatherInfo;
import app.util.DisplayUtils;
import app.util.FontUtil;
import app.util.WeatherUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.activity.AirActivity;
import com.alnenor.application.AlnenorApplicationLike;
import com.alnenor.bean.RealtimeData;
import com.alnenor.bean.WeatherAlertV2;
import com.alnenor.util.LocationManager2;
import com.alnenor.view.AQITextView;
import com.alnenor.view.WeatherWarningRotation;

import org.json.JSONObject;

/**
 * 实况天气信息
 */
public class MapRealTimeCard extends BaseCard {
    private TextView realtime_temperature;
    private TextView realtime_weather;
    private TextView realtime_wind;
    private TextView realtime_humidity;
    private TextView realtime_feel_temperature;

    private ImageView realtime_sky_icon;
    private AQITextView aqi_text;
    /**
     * Last data passed to setData; read by the AQI click handler to fill the intent extras.
     */
    private RealtimeData realtimeData;
    private WeatherWarningRotation weather_warning;

    public MapRealTimeCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.map_real_time_card, this);
        Typeface font = FontUtil.loadRegularFont(AlnenorApplicationLike.getAppContext());
        Typeface mediumFont = FontUtil.loadMediumFont(AlnenorApplicationLike.getAppContext());
        realtime_temperature = findViewById(R.id.realtime_temperature);
        realtime_temperature.setTypeface(font);
        realtime_weather = findViewById(R.id.realtime_weather);
        realtime_wind = findViewById(R.id.realtime_wind);
        realtime_humidity = findViewById(R.id.realtime_humidity);
        realtime_feel_temperature = findViewById(R.id.realtime_feel_temperature);
        realtime_sky_icon = findViewById(R.id.realtime_sky_icon);
        aqi_text = findViewById(R.id.aqi_text);
        aqi_text.setTypeface(mediumFont);
        weather_warning = findViewById(R.id.weather_warning);
        aqi_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Before any data is set the tap is ignored and no event is logged.
                if (realtimeData == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), AirActivity.class);
                intent.putExtra("aqi", realtimeData.getAqi());
                intent.putExtra("pm_10", realtimeData.getPm10());
                intent.putExtra("pm_25", realtimeData.getPm25());
                intent.putExtra("so2", realtimeData.getSo2());
                intent.putExtra("no2", realtimeData.getNo2());
                intent.putExtra("o3", realtimeData.getO3());
                intent.putExtra("co", realtimeData.getCo());
                getContext().startActivity(intent);

                AppLog.onEventV3("AQI2Click");
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured UNSPECIFIED, so the card takes the full height of its content
        // whatever limit the parent gives.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public void setAlertData(WeatherAlertV2 alertData) {
        weather_warning.setAlertData(alertData);
    }

    public void setData(JSONObject data, RealtimeData realtimeData) {
        // Null data leaves the previous values on screen and the stored data unchanged.
        if (realtimeData == null) {
            return;
        }
        this.realtimeData = realtimeData;
        // Any exception stops the remaining updates, so views set before it show new values while
        // later views and the WeatherInfo keep the old ones.
        try {
            int temperature = DisplayUtils.getTemperatureValue(realtimeData.getTemperature());
            String skycon = realtimeData.getSkycon();
            realtime_temperature.setText(temperature +"°");

            int direction = (int) realtimeData.getWindDirection();

            double speed1 = realtimeData.getWindSpeed();
            // Only element 2 of the wind level info is used, as the speed text shown after the
            // direction name.
            String speed = DisplayUtils.getWindLevelInfo(getContext(), speed1)[2];

            realtime_wind.setText(getResources().getString(R.string.WND) + DisplayUtils.getWindDirectionName(getContext(), realtimeData.getWindDirection()) + " " + speed);
            // Humidity arrives as a fraction and is truncated to a whole percent: 0.856 becomes
            // 85%.
            realtime_humidity.setText(getResources().getString(R.string.humidityShort)+ " " + ((int) (realtimeData.getHumidity() * 100.0)) + "%");
            realtime_feel_temperature.setText(getResources().getString(R.string.felt_temp) + " " + DisplayUtils.getTemperatureValue(realtimeData.getApparentTemperature()) + "°");

            int aqi = realtimeData.getAqi();
            // A negative AQI hides the badge; a failure building its text or color also hides it
            // instead of aborting setData.
            if (aqi < 0) {
                aqi_text.setVisibility(GONE);
            } else {
                aqi_text.setVisibility(VISIBLE);
                try {
                    aqi_text.setData(aqi + " " + DisplayUtils.getPmLevelText(aqi), DisplayUtils.getPmColor(aqi));
                } catch (Exception e) {
                    aqi_text.setVisibility(GONE);
                }
            }
            int skyconRes = WeatherUtils.getSkyIconDrawableRes(skycon);
            realtime_sky_icon.setImageResource(skyconRes);
            realtime_weather.setText(WeatherUtils.getSkyText(AlnenorApplicationLike.getAppContext(), skycon));

            // The WeatherInfo receives the same values shown above: the sky code, the displayed
            // temperature, the humidity percent, the wind direction as an int, the raw wind speed
            // and the AQI.
            WeatherInfo weatherInfo = LocationManager2.getInstance().getCurrentLocation();
            weatherInfo.setWarning(skycon);
            weatherInfo.setRank(temperature);
            weatherInfo.setHumidity((int) (realtimeData.getHumidity() * 100.0));
            weatherInfo.setWindDirection(direction);
            weatherInfo.setWindSpeed(speed1);
            weatherInfo.setCount(aqi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
