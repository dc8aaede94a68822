/*
 * Holds typed references to the views of the weather_notify_settings layout, so callers can read
 * and set those views without their own id lookups. Either inflate overload creates the view tree
 * and hands its root to bind. bind finds seven required children by id and builds the holder only
 * when every one of them exists. bind can also be called directly on a tree that was inflated
 * elsewhere.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class WeatherNotifySettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind casts the given view to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weatherNotificationDayData;

  @NonNull
  public final LinearLayout weatherNotificationLl;

  @NonNull
  public final TextView weatherNotificationNightData;

  @NonNull
  public final RelativeLayout weatherNotificationPeriod;

  @NonNull
  public final FrameLayout weatherNotifySound;

  @NonNull
  public final TextView weatherNotifySoundData;

  @NonNull
  public final ToggleButton weatherNotifySwitchBtn;

  private WeatherNotifySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView weatherNotificationDayData, @NonNull LinearLayout weatherNotificationLl,
      @NonNull TextView weatherNotificationNightData, @NonNull RelativeLayout weatherNotificationPeriod,
      @NonNull FrameLayout weatherNotifySound, @NonNull TextView weatherNotifySoundData,
      @NonNull ToggleButton weatherNotifySwitchBtn) {
    this.rootView = rootView;
    this.weatherNotificationDayData = weatherNotificationDayData;
    this.weatherNotificationLl = weatherNotificationLl;
    this.weatherNotificationNightData = weatherNotificationNightData;
    this.weatherNotificationPeriod = weatherNotificationPeriod;
    this.weatherNotifySound = weatherNotifySound;
    this.weatherNotifySoundData = weatherNotifySoundData;
    this.weatherNotifySwitchBtn = weatherNotifySwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherNotifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherNotifySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so root is the layout's
    // own top view rather than the parent. Passing parent still lets the inflater build layout
    // params from it.
    View root = inflater.inflate(R.layout.weather_notify_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherNotifySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before searching. A break out of this block therefore
    // leaves id naming the first missing view. Lookups run in field order and stop at the first
    // failure.
    missingId: {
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

      id = R.id.weather_notify_sound;
      FrameLayout weatherNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotifySound == null) {
        break missingId;
      }

      id = R.id.weather_notify_sound_data;
      TextView weatherNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotifySoundData == null) {
        break missingId;
      }

      id = R.id.weather_notify_switch_btn;
      ToggleButton weatherNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotifySwitchBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new WeatherNotifySettingsBinding((LinearLayout) rootView,
          weatherNotificationDayData, weatherNotificationLl, weatherNotificationNightData,
          weatherNotificationPeriod, weatherNotifySound, weatherNotifySoundData,
          weatherNotifySwitchBtn);
    }
    // Example: if weather_notify_sound is absent, the three lookups before it pass and id still
    // holds R.id.weather_notify_sound. Its resource name then goes into the message of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
