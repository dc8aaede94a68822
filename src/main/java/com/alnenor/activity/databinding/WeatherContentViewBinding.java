/*
 * Binds the weather_content_view layout, whose views are inflated straight into a caller's parent
 * rather than under a root of their own. inflate attaches the inflated children to the parent and
 * then binds against that parent, so the parent becomes the binding's root. bind resolves
 * seventeen required children, among them four CTextView instances, a WeatherWarningRotation and a
 * WeatherBackground, and throws on the first missing id. With no root of its own, rootView is kept
 * as a plain View and is never cast.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.WeatherBackground;
import com.alnenor.view.WeatherWarningRotation;

import java.util.Objects;

public final class WeatherContentViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind received, which is the parent when inflate was
   * used; no layout type is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CTextView aqi;

  @NonNull
  public final TextView datatime;

  @NonNull
  public final CTextView feltAirTempTip;

  @NonNull
  public final TextView feltAirTemperature;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final CTextView reportWeather;

  @NonNull
  public final TextView skyconDesc;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView temperatureUnit;

  /**
   * view1 and view2 are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final RelativeLayout weatherDetails;

  @NonNull
  public final WeatherWarningRotation weatherWarning;

  @NonNull
  public final WeatherBackground weatherbgImg;

  @NonNull
  public final RelativeLayout weatherbgLayout;

  @NonNull
  public final TextView windPower;

  @NonNull
  public final CTextView windPowerTip;

  private WeatherContentViewBinding(@NonNull View rootView, @NonNull CTextView aqi,
      @NonNull TextView datatime, @NonNull CTextView feltAirTempTip,
      @NonNull TextView feltAirTemperature, @NonNull TextView humidity,
      @NonNull CTextView reportWeather, @NonNull TextView skyconDesc, @NonNull TextView temperature,
      @NonNull TextView temperatureUnit, @NonNull View view1, @NonNull View view2,
      @NonNull RelativeLayout weatherDetails, @NonNull WeatherWarningRotation weatherWarning,
      @NonNull WeatherBackground weatherbgImg, @NonNull RelativeLayout weatherbgLayout,
      @NonNull TextView windPower, @NonNull CTextView windPowerTip) {
    this.rootView = rootView;
    this.aqi = aqi;
    this.datatime = datatime;
    this.feltAirTempTip = feltAirTempTip;
    this.feltAirTemperature = feltAirTemperature;
    this.humidity = humidity;
    this.reportWeather = reportWeather;
    this.skyconDesc = skyconDesc;
    this.temperature = temperature;
    this.temperatureUnit = temperatureUnit;
    this.view1 = view1;
    this.view2 = view2;
    this.weatherDetails = weatherDetails;
    this.weatherWarning = weatherWarning;
    this.weatherbgImg = weatherbgImg;
    this.weatherbgLayout = weatherbgLayout;
    this.windPower = windPower;
    this.windPowerTip = windPowerTip;
  }

  /**
   * Returns the parent passed to inflate when that path was used, and that parent may also hold
   * children besides this layout's.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without a parent and no attach flag: the
   * parent is required and attaching always happens.
   */
  @NonNull
  public static WeatherContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException naming parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent, so the returned view is not kept;
    // bind then searches the parent.
    inflater.inflate(R.layout.weather_content_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WeatherContentViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order the fields are declared, and id is reassigned before each, so a
    // break leaves the failing id; e.g. R.id.humidity if the first four views resolve and humidity
    // does not.
    missingId: {
      id = R.id.aqi;
      CTextView aqi = ViewBindings.findChildViewById(rootView, id);
      if (aqi == null) {
        break missingId;
      }

      id = R.id.datatime;
      TextView datatime = ViewBindings.findChildViewById(rootView, id);
      if (datatime == null) {
        break missingId;
      }

      id = R.id.felt_air_temp_tip;
      CTextView feltAirTempTip = ViewBindings.findChildViewById(rootView, id);
      if (feltAirTempTip == null) {
        break missingId;
      }

      id = R.id.felt_air_temperature;
      TextView feltAirTemperature = ViewBindings.findChildViewById(rootView, id);
      if (feltAirTemperature == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.report_weather;
      CTextView reportWeather = ViewBindings.findChildViewById(rootView, id);
      if (reportWeather == null) {
        break missingId;
      }

      id = R.id.skycon_desc;
      TextView skyconDesc = ViewBindings.findChildViewById(rootView, id);
      if (skyconDesc == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperature_unit;
      TextView temperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnit == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.weather_details;
      RelativeLayout weatherDetails = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetails == null) {
        break missingId;
      }

      id = R.id.weather_warning;
      // The lookup is typed by the local variable's type, so a view found under this id that is
      // not a WeatherWarningRotation fails here with ClassCastException.
      WeatherWarningRotation weatherWarning = ViewBindings.findChildViewById(rootView, id);
      if (weatherWarning == null) {
        break missingId;
      }

      id = R.id.weatherbg_img;
      WeatherBackground weatherbgImg = ViewBindings.findChildViewById(rootView, id);
      if (weatherbgImg == null) {
        break missingId;
      }

      id = R.id.weatherbg_layout;
      RelativeLayout weatherbgLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherbgLayout == null) {
        break missingId;
      }

      id = R.id.wind_power;
      TextView windPower = ViewBindings.findChildViewById(rootView, id);
      if (windPower == null) {
        break missingId;
      }

      id = R.id.wind_power_tip;
      CTextView windPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (windPowerTip == null) {
        break missingId;
      }

      // No cast of rootView is needed, so bind accepts any view that contains all seventeen ids.
      return new WeatherContentViewBinding(rootView, aqi, datatime, feltAirTempTip,
          feltAirTemperature, humidity, reportWeather, skyconDesc, temperature, temperatureUnit,
          view1, view2, weatherDetails, weatherWarning, weatherbgImg, weatherbgLayout, windPower,
          windPowerTip);
    }
    // Reached only by a break; the resource name of the first missing id completes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
