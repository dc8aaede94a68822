/*
 * Collects the 26 required views of the push_current_weather_card layout under a ConstraintLayout
 * root and hands them out as final typed fields. Either inflate overload builds the tree and
 * delegates to bind, which looks each id up in alphabetical order of the ids and stops at the
 * first one absent. The holder is only created once all lookups succeed, so code using it can read
 * any field without null checks. The class keeps no other state; each call to inflate or bind
 * gives a new, independent holder.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.HourRainCurveView;
import com.alnenor.view.NaiveTextView;

public final class PushCurrentWeatherCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aqi;

  @NonNull
  public final TextView aqiName;

  /**
   * Typed as plain View, so any view class under bg_aqi satisfies the lookup; the same holds for
   * bgHumidity, bgSomatosensoryTemperature and divider.
   */
  @NonNull
  public final View bgAqi;

  @NonNull
  public final View bgHumidity;

  @NonNull
  public final View bgSomatosensoryTemperature;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final View divider;

  /**
   * The HourRainCurveView class is enforced by the lookup in bind, so the layout must use that
   * view type or a subclass at hour_rain_curve.
   */
  @NonNull
  public final HourRainCurveView hourRainCurve;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView humidityName;

  @NonNull
  public final ImageView iconAqi;

  @NonNull
  public final ImageView iconHumidity;

  @NonNull
  public final ImageView iconSomatosensoryTemp;

  @NonNull
  public final NaiveTextView norainHint;

  /**
   * A ConstraintLayout Group is a helper view whose visibility carries to the views it references,
   * so toggling this field changes several views at once; rainViews works the same way.
   */
  @NonNull
  public final Group norainViews;

  @NonNull
  public final TextView rainHint;

  @NonNull
  public final Group rainViews;

  @NonNull
  public final ImageView skyIcon;

  @NonNull
  public final TextView somatosensoryTemp;

  @NonNull
  public final TextView somatosensoryTempName;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView tvFeatureDisableDesc;

  @NonNull
  public final TextView tvFeatureDisableTitle;

  /**
   * A nested ConstraintLayout; views inside it are still bound as direct fields because the lookup
   * searches below the root's children, not only the children themselves.
   */
  @NonNull
  public final ConstraintLayout viewDisable;

  @NonNull
  public final TextView weather;

  /**
   * Private and positional: only bind calls it, and with so many adjacent TextView parameters a
   * swapped pair in the call would compile and silently bind the wrong views to fields.
   */
  private PushCurrentWeatherCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aqi,
      @NonNull TextView aqiName, @NonNull View bgAqi, @NonNull View bgHumidity,
      @NonNull View bgSomatosensoryTemperature, @NonNull TextView btnUnlock, @NonNull View divider,
      @NonNull HourRainCurveView hourRainCurve, @NonNull TextView humidity,
      @NonNull TextView humidityName, @NonNull ImageView iconAqi, @NonNull ImageView iconHumidity,
      @NonNull ImageView iconSomatosensoryTemp, @NonNull NaiveTextView norainHint,
      @NonNull Group norainViews, @NonNull TextView rainHint, @NonNull Group rainViews,
      @NonNull ImageView skyIcon, @NonNull TextView somatosensoryTemp,
      @NonNull TextView somatosensoryTempName, @NonNull TextView temp, @NonNull TextView tittle,
      @NonNull TextView tvFeatureDisableDesc, @NonNull TextView tvFeatureDisableTitle,
      @NonNull ConstraintLayout viewDisable, @NonNull TextView weather) {
    this.rootView = rootView;
    this.aqi = aqi;
    this.aqiName = aqiName;
    this.bgAqi = bgAqi;
    this.bgHumidity = bgHumidity;
    this.bgSomatosensoryTemperature = bgSomatosensoryTemperature;
    this.btnUnlock = btnUnlock;
    this.divider = divider;
    this.hourRainCurve = hourRainCurve;
    this.humidity = humidity;
    this.humidityName = humidityName;
    this.iconAqi = iconAqi;
    this.iconHumidity = iconHumidity;
    this.iconSomatosensoryTemp = iconSomatosensoryTemp;
    this.norainHint = norainHint;
    this.norainViews = norainViews;
    this.rainHint = rainHint;
    this.rainViews = rainViews;
    this.skyIcon = skyIcon;
    this.somatosensoryTemp = somatosensoryTemp;
    this.somatosensoryTempName = somatosensoryTempName;
    this.temp = temp;
    this.tittle = tittle;
    this.tvFeatureDisableDesc = tvFeatureDisableDesc;
    this.tvFeatureDisableTitle = tvFeatureDisableTitle;
    this.viewDisable = viewDisable;
    this.weather = weather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushCurrentWeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushCurrentWeatherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout-param context here; attaching is deferred to the explicit
    // addView so the inflater never adds the root twice.
    View root = inflater.inflate(R.layout.push_current_weather_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushCurrentWeatherCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The id variable is overwritten before each lookup, so on break it holds the one that failed;
    // with both aqi and weather missing, only aqi is reported.
    missingId: {
      id = R.id.aqi;
      // The assignment enforces the TextView type, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      TextView aqi = ViewBindings.findChildViewById(rootView, id);
      if (aqi == null) {
        break missingId;
      }

      id = R.id.aqi_name;
      TextView aqiName = ViewBindings.findChildViewById(rootView, id);
      if (aqiName == null) {
        break missingId;
      }

      id = R.id.bg_aqi;
      // Because the local is a plain View, this lookup fails only when no view has the id at all,
      // never because of the view's class.
      View bgAqi = ViewBindings.findChildViewById(rootView, id);
      if (bgAqi == null) {
        break missingId;
      }

      id = R.id.bg_humidity;
      View bgHumidity = ViewBindings.findChildViewById(rootView, id);
      if (bgHumidity == null) {
        break missingId;
      }

      id = R.id.bg_somatosensory_temperature;
      View bgSomatosensoryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (bgSomatosensoryTemperature == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hour_rain_curve;
      HourRainCurveView hourRainCurve = ViewBindings.findChildViewById(rootView, id);
      if (hourRainCurve == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.humidity_name;
      TextView humidityName = ViewBindings.findChildViewById(rootView, id);
      if (humidityName == null) {
        break missingId;
      }

      id = R.id.icon_aqi;
      ImageView iconAqi = ViewBindings.findChildViewById(rootView, id);
      if (iconAqi == null) {
        break missingId;
      }

      id = R.id.icon_humidity;
      ImageView iconHumidity = ViewBindings.findChildViewById(rootView, id);
      if (iconHumidity == null) {
        break missingId;
      }

      id = R.id.icon_somatosensory_temp;
      ImageView iconSomatosensoryTemp = ViewBindings.findChildViewById(rootView, id);
      if (iconSomatosensoryTemp == null) {
        break missingId;
      }

      id = R.id.norain_hint;
      // NaiveTextView must be the exact class or a subclass at norain_hint; a plain TextView there
      // throws ClassCastException at this assignment.
      NaiveTextView norainHint = ViewBindings.findChildViewById(rootView, id);
      if (norainHint == null) {
        break missingId;
      }

      id = R.id.norain_views;
      // Group is itself a view in the hierarchy, so it is found by id like any other child and
      // fails the same way when absent.
      Group norainViews = ViewBindings.findChildViewById(rootView, id);
      if (norainViews == null) {
        break missingId;
      }

      id = R.id.rain_hint;
      TextView rainHint = ViewBindings.findChildViewById(rootView, id);
      if (rainHint == null) {
        break missingId;
      }

      id = R.id.rain_views;
      Group rainViews = ViewBindings.findChildViewById(rootView, id);
      if (rainViews == null) {
        break missingId;
      }

      id = R.id.sky_icon;
      ImageView skyIcon = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon == null) {
        break missingId;
      }

      id = R.id.somatosensory_temp;
      TextView somatosensoryTemp = ViewBindings.findChildViewById(rootView, id);
      if (somatosensoryTemp == null) {
        break missingId;
      }

      id = R.id.somatosensory_temp_name;
      TextView somatosensoryTempName = ViewBindings.findChildViewById(rootView, id);
      if (somatosensoryTempName == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.tv_feature_disable_desc;
      TextView tvFeatureDisableDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDisableDesc == null) {
        break missingId;
      }

      id = R.id.tv_feature_disable_title;
      TextView tvFeatureDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDisableTitle == null) {
        break missingId;
      }

      id = R.id.view_disable;
      // Resolving this nested layout does not affect the feature-disable text lookups, which are
      // checked separately and would report their own ids.
      ConstraintLayout viewDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewDisable == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here even
      // after all 26 lookups succeed.
      return new PushCurrentWeatherCardBinding((ConstraintLayout) rootView, aqi, aqiName, bgAqi,
          bgHumidity, bgSomatosensoryTemperature, btnUnlock, divider, hourRainCurve, humidity,
          humidityName, iconAqi, iconHumidity, iconSomatosensoryTemp, norainHint, norainViews,
          rainHint, rainViews, skyIcon, somatosensoryTemp, somatosensoryTempName, temp, tittle,
          tvFeatureDisableDesc, tvFeatureDisableTitle, viewDisable, weather);
    }
    // Turns the failing id back into its resource name, so a missing btn_unlock gives a message
    // ending in id/btn_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
