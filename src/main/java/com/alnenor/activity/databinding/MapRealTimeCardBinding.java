/*
 * Binds the eight child views of the real-time weather card: an AQITextView, a
 * WeatherWarningRotation, a sky icon image and five text views for temperature, feel temperature,
 * humidity, weather and wind. Inflate attaches the layout's views into a required parent and binds
 * that parent, so the card's root is the parent. Bind walks the ids in the same order as the
 * fields and stops at the first absent one, throwing with its resource name, so a partial binding
 * is never returned.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AQITextView;
import com.alnenor.view.WeatherWarningRotation;

import java.util.Objects;

public final class MapRealTimeCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AQITextView aqiText;

    @NonNull
    public final TextView realtimeFeelTemperature;

    @NonNull
    public final TextView realtimeHumidity;

    @NonNull
    public final ImageView realtimeSkyIcon;

    @NonNull
    public final TextView realtimeTemperature;

    @NonNull
    public final TextView realtimeWeather;

    @NonNull
    public final TextView realtimeWind;

    @NonNull
    public final WeatherWarningRotation weatherWarning;

    private MapRealTimeCardBinding(@NonNull View rootView, @NonNull AQITextView aqiText,
            @NonNull TextView realtimeFeelTemperature, @NonNull TextView realtimeHumidity,
            @NonNull ImageView realtimeSkyIcon, @NonNull TextView realtimeTemperature,
            @NonNull TextView realtimeWeather, @NonNull TextView realtimeWind,
            @NonNull WeatherWarningRotation weatherWarning) {
        this.rootView = rootView;
        this.aqiText = aqiText;
        this.realtimeFeelTemperature = realtimeFeelTemperature;
        this.realtimeHumidity = realtimeHumidity;
        this.realtimeSkyIcon = realtimeSkyIcon;
        this.realtimeTemperature = realtimeTemperature;
        this.realtimeWeather = realtimeWeather;
        this.realtimeWind = realtimeWind;
        this.weatherWarning = weatherWarning;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MapRealTimeCardBinding bind(@NonNull View rootView) {
        int id;
        // Only the first missing id is reported: if realtime_humidity and weather_warning are both
        // missing, the block breaks at the humidity check and the message names realtime_humidity
        // alone.
        missingId: {
            id = R.id.aqi_text;
            // The result is assigned to the custom AQITextView type, so a view of another class
            // carrying aqi_text fails here with ClassCastException rather than at the null check.
            AQITextView aqiText = ViewBindings.findChildViewById(rootView, id);
            if (aqiText == null) {
                break missingId;
            }

            id = R.id.realtime_feel_temperature;
            TextView realtimeFeelTemperature = ViewBindings.findChildViewById(rootView, id);
            if (realtimeFeelTemperature == null) {
                break missingId;
            }

            id = R.id.realtime_humidity;
            TextView realtimeHumidity = ViewBindings.findChildViewById(rootView, id);
            if (realtimeHumidity == null) {
                break missingId;
            }

            id = R.id.realtime_sky_icon;
            ImageView realtimeSkyIcon = ViewBindings.findChildViewById(rootView, id);
            if (realtimeSkyIcon == null) {
                break missingId;
            }

            id = R.id.realtime_temperature;
            TextView realtimeTemperature = ViewBindings.findChildViewById(rootView, id);
            if (realtimeTemperature == null) {
                break missingId;
            }

            id = R.id.realtime_weather;
            TextView realtimeWeather = ViewBindings.findChildViewById(rootView, id);
            if (realtimeWeather == null) {
                break missingId;
            }

            id = R.id.realtime_wind;
            TextView realtimeWind = ViewBindings.findChildViewById(rootView, id);
            if (realtimeWind == null) {
                break missingId;
            }

            id = R.id.weather_warning;
            // Same type check as aqi_text applies to the WeatherWarningRotation found under
            // weather_warning.
            WeatherWarningRotation weatherWarning = ViewBindings.findChildViewById(rootView, id);
            if (weatherWarning == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed, so every public field of the binding is
            // non-null.
            return new MapRealTimeCardBinding((View) rootView, aqiText, realtimeFeelTemperature,
                    realtimeHumidity, realtimeSkyIcon, realtimeTemperature, realtimeWeather,
                    realtimeWind, weatherWarning);
        }
        // The id left by the failed lookup is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MapRealTimeCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent must be non-null because the views are attached to it and it is what bind
        // searches.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent this two-argument inflate attaches the layout's views directly,
        // so its return value is not kept.
        inflater.inflate(R.layout.map_real_time_card, parent);
        return MapRealTimeCardBinding.bind(parent);
    }
}
