/*
 * Binds the alert_notify_settings layout, exposing a FrameLayout, a ToggleButton and a TextView
 * under its LinearLayout root. inflate builds the tree and passes the root to bind. bind looks up
 * the three views in order and returns a binding only when all of them are found; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class AlertNotifySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout alertNotifySound;

  /**
   * Held as a ToggleButton; a view of another class under alert_notify_switch_btn makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ToggleButton alertNotifySwitchBtn;

  @NonNull
  public final TextView rainNotifySoundData;

  private AlertNotifySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout alertNotifySound, @NonNull ToggleButton alertNotifySwitchBtn,
      @NonNull TextView rainNotifySoundData) {
    this.rootView = rootView;
    this.alertNotifySound = alertNotifySound;
    this.alertNotifySwitchBtn = alertNotifySwitchBtn;
    this.rainNotifySoundData = rainNotifySoundData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static AlertNotifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and addView attaches the root afterwards.
   * Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static AlertNotifySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_notify_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static AlertNotifySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that it identifies the failed view after a break.
      id = R.id.alert_notify_sound;
      FrameLayout alertNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (alertNotifySound == null) {
        break missingId;
      }

      id = R.id.alert_notify_switch_btn;
      ToggleButton alertNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertNotifySwitchBtn == null) {
        break missingId;
      }

      // Checked last, so if both alert_notify_switch_btn and rain_notify_sound_data are missing,
      // the message names only alert_notify_switch_btn.
      id = R.id.rain_notify_sound_data;
      TextView rainNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySoundData == null) {
        break missingId;
      }

      return new AlertNotifySettingsBinding((LinearLayout) rootView, alertNotifySound,
          alertNotifySwitchBtn, rainNotifySoundData);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
