/*
 * Gives typed access to every view of the activity_subscribe_weather_notify_settings layout
 * through final fields, so callers never look views up by id themselves. Both inflate overloads
 * build the view tree from the layout resource, optionally attach it to a parent, and pass its
 * root to bind. bind finds each required child by id, wraps the included title bar in its own
 * binding, and hands all references to the private constructor in one call. If any lookup fails,
 * bind stops at that view and throws with the missing id's resource name, so a partly filled
 * binding is never returned. getRoot exposes the same root that bind received.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Instances can only come from bind, since the constructor is private and bind is the only place
 * that calls it; inflate also ends in bind. Each field is final, so one instance always refers to
 * one view tree.
 */
public final class ActivitySubscribeWeatherNotifySettingsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout there. It is returned by getRoot and,
   * unlike the other fields, is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven ConstraintLayout fields from here down to clWindNotify each hold the child that bind
   * found under the matching cl_ id, for example cl_alert_notify for this one.
   */
  @NonNull
  public final ConstraintLayout clAlertNotify;

  @NonNull
  public final ConstraintLayout clDailyWeatherBroadcast;

  @NonNull
  public final ConstraintLayout clRainNotify;

  @NonNull
  public final ConstraintLayout clRainNotifySound;

  @NonNull
  public final ConstraintLayout clTemperatureNotify;

  @NonNull
  public final ConstraintLayout clTyphoonNotify;

  @NonNull
  public final ConstraintLayout clWindNotify;

  /**
   * Holds a nested binding rather than a view. bind finds the view with id common_title_bar and
   * passes it to CommonTitleBarNewBinding.bind, so the title bar's own views are reached through
   * this object.
   */
  @NonNull
  public final CommonTitleBarNewBinding commonTitleBar;

  @NonNull
  public final ImageView ivRainNotifySoundArrow;

  /**
   * The five tb fields here, plus weatherNotifySwitchBtn further down, are the six ToggleButtons
   * of the layout. Each is set from the tb_ or weather_notify id of the same stem.
   */
  @NonNull
  public final ToggleButton tbAlertNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbRainNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbTemperatureNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbTyphoonNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbWindNotifySwitchBtn;

  /**
   * Each TextView field from here to tvWindNotifyDesc is bound in bind to the tv_ id with the same
   * stem; tvAlertNotify, for example, comes from tv_alert_notify.
   */
  @NonNull
  public final TextView tvAlertNotify;

  @NonNull
  public final TextView tvAlertNotifyDesc;

  @NonNull
  public final TextView tvDailyWeatherBroadcast;

  @NonNull
  public final TextView tvDailyWeatherBroadcastDesc;

  @NonNull
  public final TextView tvRainNotify;

  @NonNull
  public final TextView tvRainNotifyDesc;

  @NonNull
  public final TextView tvRainNotifyLabel;

  @NonNull
  public final TextView tvRainNotifySound;

  @NonNull
  public final TextView tvRainNotifySoundData;

  @NonNull
  public final TextView tvSpecialNotifyLabel;

  @NonNull
  public final TextView tvTemperatureNotify;

  @NonNull
  public final TextView tvTemperatureNotifyDesc;

  @NonNull
  public final TextView tvTyphoonNotify;

  @NonNull
  public final TextView tvTyphoonNotifyDesc;

  @NonNull
  public final TextView tvWindNotify;

  @NonNull
  public final TextView tvWindNotifyDesc;

  /**
   * These six fields are typed as plain View, so bind accepts whatever view class the layout uses
   * under the view_line ids without a narrower cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineAlert;

  @NonNull
  public final View viewLineDaily;

  @NonNull
  public final View viewLineTemperature;

  @NonNull
  public final View viewLineTyphoon;

  @NonNull
  public final View viewLineWind;

  /**
   * The four weather_notification fields differ in type (TextView, LinearLayout, TextView,
   * RelativeLayout). Each lookup in bind is checked against its declared type, so changing the
   * view class in the layout means changing the field type here too.
   */
  @NonNull
  public final TextView weatherNotificationDayData;

  @NonNull
  public final LinearLayout weatherNotificationLl;

  @NonNull
  public final TextView weatherNotificationNightData;

  @NonNull
  public final RelativeLayout weatherNotificationPeriod;

  /**
   * Bound to weather_notify_switch_btn, which is the last lookup in bind, so it is only reached
   * once every other view has been found.
   */
  @NonNull
  public final ToggleButton weatherNotifySwitchBtn;

  /**
   * Stores the references exactly as bind passes them, with no checks of its own; the non-null
   * guarantee comes from bind's early exits. The parameter order must match the argument order of
   * the single call in bind, because several neighbours share a type and a swap would still
   * compile.
   */
  private ActivitySubscribeWeatherNotifySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlertNotify, @NonNull ConstraintLayout clDailyWeatherBroadcast,
      @NonNull ConstraintLayout clRainNotify, @NonNull ConstraintLayout clRainNotifySound,
      @NonNull ConstraintLayout clTemperatureNotify, @NonNull ConstraintLayout clTyphoonNotify,
      @NonNull ConstraintLayout clWindNotify, @NonNull CommonTitleBarNewBinding commonTitleBar,
      @NonNull ImageView ivRainNotifySoundArrow, @NonNull ToggleButton tbAlertNotifySwitchBtn,
      @NonNull ToggleButton tbRainNotifySwitchBtn,
      @NonNull ToggleButton tbTemperatureNotifySwitchBtn,
      @NonNull ToggleButton tbTyphoonNotifySwitchBtn, @NonNull ToggleButton tbWindNotifySwitchBtn,
      @NonNull TextView tvAlertNotify, @NonNull TextView tvAlertNotifyDesc,
      @NonNull TextView tvDailyWeatherBroadcast, @NonNull TextView tvDailyWeatherBroadcastDesc,
      @NonNull TextView tvRainNotify, @NonNull TextView tvRainNotifyDesc,
      @NonNull TextView tvRainNotifyLabel, @NonNull TextView tvRainNotifySound,
      @NonNull TextView tvRainNotifySoundData, @NonNull TextView tvSpecialNotifyLabel,
      @NonNull TextView tvTemperatureNotify, @NonNull TextView tvTemperatureNotifyDesc,
      @NonNull TextView tvTyphoonNotify, @NonNull TextView tvTyphoonNotifyDesc,
      @NonNull TextView tvWindNotify, @NonNull TextView tvWindNotifyDesc, @NonNull View viewLine,
      @NonNull View viewLineAlert, @NonNull View viewLineDaily,
      @NonNull View viewLineTemperature, @NonNull View viewLineTyphoon,
      @NonNull View viewLineWind, @NonNull TextView weatherNotificationDayData,
      @NonNull LinearLayout weatherNotificationLl,
      @NonNull TextView weatherNotificationNightData,
      @NonNull RelativeLayout weatherNotificationPeriod,
      @NonNull ToggleButton weatherNotifySwitchBtn) {
    // The fields are assigned one to one from the parameters, so each field points at the object
    // bind found for it.
    this.rootView = rootView;
    this.clAlertNotify = clAlertNotify;
    this.clDailyWeatherBroadcast = clDailyWeatherBroadcast;
    this.clRainNotify = clRainNotify;
    this.clRainNotifySound = clRainNotifySound;
    this.clTemperatureNotify = clTemperatureNotify;
    this.clTyphoonNotify = clTyphoonNotify;
    this.clWindNotify = clWindNotify;
    this.commonTitleBar = commonTitleBar;
    this.ivRainNotifySoundArrow = ivRainNotifySoundArrow;
    this.tbAlertNotifySwitchBtn = tbAlertNotifySwitchBtn;
    this.tbRainNotifySwitchBtn = tbRainNotifySwitchBtn;
    this.tbTemperatureNotifySwitchBtn = tbTemperatureNotifySwitchBtn;
    this.tbTyphoonNotifySwitchBtn = tbTyphoonNotifySwitchBtn;
    this.tbWindNotifySwitchBtn = tbWindNotifySwitchBtn;
    this.tvAlertNotify = tvAlertNotify;
    this.tvAlertNotifyDesc = tvAlertNotifyDesc;
    this.tvDailyWeatherBroadcast = tvDailyWeatherBroadcast;
    this.tvDailyWeatherBroadcastDesc = tvDailyWeatherBroadcastDesc;
    this.tvRainNotify = tvRainNotify;
    this.tvRainNotifyDesc = tvRainNotifyDesc;
    this.tvRainNotifyLabel = tvRainNotifyLabel;
    this.tvRainNotifySound = tvRainNotifySound;
    this.tvRainNotifySoundData = tvRainNotifySoundData;
    this.tvSpecialNotifyLabel = tvSpecialNotifyLabel;
    this.tvTemperatureNotify = tvTemperatureNotify;
    this.tvTemperatureNotifyDesc = tvTemperatureNotifyDesc;
    this.tvTyphoonNotify = tvTyphoonNotify;
    this.tvTyphoonNotifyDesc = tvTyphoonNotifyDesc;
    this.tvWindNotify = tvWindNotify;
    this.tvWindNotifyDesc = tvWindNotifyDesc;
    this.viewLine = viewLine;
    this.viewLineAlert = viewLineAlert;
    this.viewLineDaily = viewLineDaily;
    this.viewLineTemperature = viewLineTemperature;
    this.viewLineTyphoon = viewLineTyphoon;
    this.viewLineWind = viewLineWind;
    this.weatherNotificationDayData = weatherNotificationDayData;
    this.weatherNotificationLl = weatherNotificationLl;
    this.weatherNotificationNightData = weatherNotificationNightData;
    this.weatherNotificationPeriod = weatherNotificationPeriod;
    this.weatherNotifySwitchBtn = weatherNotifySwitchBtn;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, which lets callers treat the whole layout
   * as a single view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The inflater then has no parent to build
   * layout params from, and the returned tree is not attached anywhere.
   */
  @NonNull
  public static ActivitySubscribeWeatherNotifySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced below. When
   * parent is given but attachToParent is false, parent only informs inflation and the tree stays
   * detached.
   */
  @NonNull
  public static ActivitySubscribeWeatherNotifySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. LayoutInflater returns the parent instead of
    // the layout root when it attaches, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.activity_subscribe_weather_notify_settings, parent, false);
    // Attaching is done by hand after inflation so that root still refers to the layout's own top
    // view when it reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws, the inflated tree stays in parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first missing view ends the search, so only that one is
   * reported even when several are absent. rootView must be a ConstraintLayout, or the cast in the
   * final constructor call throws ClassCastException once all lookups succeed.
   */
  @NonNull
  public static ActivitySubscribeWeatherNotifySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Breaking out of the labelled block skips the return and reaches the throw below, keeping one
    // error path instead of a throw after every lookup.
    missingId: {
      // id is set before each lookup, so at any break it names exactly the view that failed.
      id = R.id.cl_alert_notify;
      // findChildViewById is generic, and the result is cast to the declared type on assignment. A
      // view found under this id but of another class therefore raises ClassCastException instead
      // of taking the null path.
      ConstraintLayout clAlertNotify = ViewBindings.findChildViewById(rootView, id);
      if (clAlertNotify == null) {
        break missingId;
      }

      id = R.id.cl_daily_weather_broadcast;
      ConstraintLayout clDailyWeatherBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (clDailyWeatherBroadcast == null) {
        break missingId;
      }

      id = R.id.cl_rain_notify;
      ConstraintLayout clRainNotify = ViewBindings.findChildViewById(rootView, id);
      if (clRainNotify == null) {
        break missingId;
      }

      id = R.id.cl_rain_notify_sound;
      ConstraintLayout clRainNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (clRainNotifySound == null) {
        break missingId;
      }

      id = R.id.cl_temperature_notify;
      ConstraintLayout clTemperatureNotify = ViewBindings.findChildViewById(rootView, id);
      if (clTemperatureNotify == null) {
        break missingId;
      }

      id = R.id.cl_typhoon_notify;
      ConstraintLayout clTyphoonNotify = ViewBindings.findChildViewById(rootView, id);
      if (clTyphoonNotify == null) {
        break missingId;
      }

      id = R.id.cl_wind_notify;
      ConstraintLayout clWindNotify = ViewBindings.findChildViewById(rootView, id);
      if (clWindNotify == null) {
        break missingId;
      }

      // The included title bar is first found as a plain View, because it is handed on to its own
      // binding class instead of being stored directly.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so CommonTitleBarNewBinding.bind always gets a
      // non-null view; any exception it throws leaves bind unchanged, without going through the
      // missing-id path.
      CommonTitleBarNewBinding binding_commonTitleBar = CommonTitleBarNewBinding.bind(commonTitleBar);

      id = R.id.iv_rain_notify_sound_arrow;
      ImageView ivRainNotifySoundArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRainNotifySoundArrow == null) {
        break missingId;
      }

      id = R.id.tb_alert_notify_switch_btn;
      ToggleButton tbAlertNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbAlertNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_rain_notify_switch_btn;
      ToggleButton tbRainNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbRainNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_temperature_notify_switch_btn;
      ToggleButton tbTemperatureNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbTemperatureNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_typhoon_notify_switch_btn;
      ToggleButton tbTyphoonNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbTyphoonNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_wind_notify_switch_btn;
      ToggleButton tbWindNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbWindNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tv_alert_notify;
      TextView tvAlertNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertNotify == null) {
        break missingId;
      }

      id = R.id.tv_alert_notify_desc;
      TextView tvAlertNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_daily_weather_broadcast;
      TextView tvDailyWeatherBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWeatherBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_daily_weather_broadcast_desc;
      TextView tvDailyWeatherBroadcastDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWeatherBroadcastDesc == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify;
      TextView tvRainNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotify == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_desc;
      TextView tvRainNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_label;
      TextView tvRainNotifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotifyLabel == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_sound;
      TextView tvRainNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotifySound == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_sound_data;
      TextView tvRainNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotifySoundData == null) {
        break missingId;
      }

      id = R.id.tv_special_notify_label;
      TextView tvSpecialNotifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialNotifyLabel == null) {
        break missingId;
      }

      id = R.id.tv_temperature_notify;
      TextView tvTemperatureNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureNotify == null) {
        break missingId;
      }

      id = R.id.tv_temperature_notify_desc;
      TextView tvTemperatureNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_notify;
      TextView tvTyphoonNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonNotify == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_notify_desc;
      TextView tvTyphoonNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_wind_notify;
      TextView tvWindNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvWindNotify == null) {
        break missingId;
      }

      id = R.id.tv_wind_notify_desc;
      TextView tvWindNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWindNotifyDesc == null) {
        break missingId;
      }

      // Declared as View, so the lookup here can only fail by returning null, not by a type
      // mismatch.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_alert;
      View viewLineAlert = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAlert == null) {
        break missingId;
      }

      id = R.id.view_line_daily;
      View viewLineDaily = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDaily == null) {
        break missingId;
      }

      id = R.id.view_line_temperature;
      View viewLineTemperature = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTemperature == null) {
        break missingId;
      }

      id = R.id.view_line_typhoon;
      View viewLineTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTyphoon == null) {
        break missingId;
      }

      id = R.id.view_line_wind;
      View viewLineWind = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWind == null) {
        break missingId;
      }

      id = R.id.weather_notification_day_data;
      TextView weatherNotificationDayData = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotificationDayData == null) {
        break missingId;
      }

      id = R.id.weather_notification_ll;
      LinearLayout weatherNotificationLl = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotificationLl == null) {
        break missingId;
      }

      id = R.id.weather_notification_night_data;
      TextView weatherNotificationNightData = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotificationNightData == null) {
        break missingId;
      }

      id = R.id.weather_notification_period;
      RelativeLayout weatherNotificationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotificationPeriod == null) {
        break missingId;
      }

      // Final lookup; past this check every local is non-null, which is what the constructor's
      // NonNull parameters rely on.
      id = R.id.weather_notify_switch_btn;
      ToggleButton weatherNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotifySwitchBtn == null) {
        break missingId;
      }

      // Reached only when no break fired. The cast of rootView to ConstraintLayout happens only
      // here, after all children were found.
      return new ActivitySubscribeWeatherNotifySettingsBinding((ConstraintLayout) rootView,
          clAlertNotify, clDailyWeatherBroadcast, clRainNotify, clRainNotifySound,
          clTemperatureNotify, clTyphoonNotify, clWindNotify, binding_commonTitleBar,
          ivRainNotifySoundArrow, tbAlertNotifySwitchBtn, tbRainNotifySwitchBtn,
          tbTemperatureNotifySwitchBtn, tbTyphoonNotifySwitchBtn, tbWindNotifySwitchBtn,
          tvAlertNotify, tvAlertNotifyDesc, tvDailyWeatherBroadcast, tvDailyWeatherBroadcastDesc,
          tvRainNotify, tvRainNotifyDesc, tvRainNotifyLabel, tvRainNotifySound, tvRainNotifySoundData,
          tvSpecialNotifyLabel, tvTemperatureNotify, tvTemperatureNotifyDesc, tvTyphoonNotify,
          tvTyphoonNotifyDesc, tvWindNotify, tvWindNotifyDesc, viewLine, viewLineAlert, viewLineDaily,
          viewLineTemperature, viewLineTyphoon, viewLineWind, weatherNotificationDayData,
          weatherNotificationLl, weatherNotificationNightData, weatherNotificationPeriod,
          weatherNotifySwitchBtn);
    }
    // Reached only through a break, with id still holding the failed lookup. If, say, the
    // cl_rain_notify lookup returned null, id equals R.id.cl_rain_notify and getResourceName
    // yields its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the message identifies the layout id by
    // name rather than by its numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
