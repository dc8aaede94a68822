/*
 * Wraps the inflated rain notification settings layout, holding its LinearLayout root and five
 * required child views so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and hands its root to bind. bind resolves every child by ID before calling
 * the private constructor, so an instance always has all fields set. A layout that lacks any of
 * the IDs fails in bind with a NullPointerException naming that ID, rather than producing a partly
 * filled binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class RainNotifySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rainNotificationPeriod;

  @NonNull
  public final TextView rainNotificationPeriodData;

  @NonNull
  public final FrameLayout rainNotifySound;

  @NonNull
  public final TextView rainNotifySoundData;

  @NonNull
  public final ToggleButton rainNotifySwitchBtn;

  private RainNotifySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rainNotificationPeriod, @NonNull TextView rainNotificationPeriodData,
      @NonNull FrameLayout rainNotifySound, @NonNull TextView rainNotifySoundData,
      @NonNull ToggleButton rainNotifySwitchBtn) {
    this.rootView = rootView;
    this.rainNotificationPeriod = rainNotificationPeriod;
    this.rainNotificationPeriodData = rainNotificationPeriodData;
    this.rainNotifySound = rainNotifySound;
    this.rainNotifySoundData = rainNotifySoundData;
    this.rainNotifySwitchBtn = rainNotifySwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RainNotifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RainNotifySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the inflater would otherwise
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view. The add is done by hand below. If attachToParent is true with a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.rain_notify_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RainNotifySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a null result breaks out with id holding that
    // view's ID. The checks run in field order, so with two views absent only the earlier one is
    // reported.
    missingId: {
      id = R.id.rain_notification_period;
      FrameLayout rainNotificationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationPeriod == null) {
        break missingId;
      }

      id = R.id.rain_notification_period_data;
      TextView rainNotificationPeriodData = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationPeriodData == null) {
        break missingId;
      }

      id = R.id.rain_notify_sound;
      FrameLayout rainNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySound == null) {
        break missingId;
      }

      id = R.id.rain_notify_sound_data;
      TextView rainNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySoundData == null) {
        break missingId;
      }

      id = R.id.rain_notify_switch_btn;
      ToggleButton rainNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySwitchBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new RainNotifySettingsBinding((LinearLayout) rootView, rainNotificationPeriod,
          rainNotificationPeriodData, rainNotifySound, rainNotifySoundData, rainNotifySwitchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
