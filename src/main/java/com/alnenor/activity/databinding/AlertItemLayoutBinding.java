/*
 * Binds the views of alert_item_layout inside a caller-supplied parent. inflate adds the layout's
 * views straight into parent and then binds parent itself, so getRoot returns that parent, not a
 * new view. bind finds the AlertImageView and the TextView by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AlertImageView;

public final class AlertItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlertImageView alertIcon;

  @NonNull
  public final TextView alertTag;

  private AlertItemLayoutBinding(@NonNull View rootView, @NonNull AlertImageView alertIcon,
      @NonNull TextView alertTag) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertTag = alertTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated content is added to parent directly.
    inflater.inflate(R.layout.alert_item_layout, parent);
    return bind(parent);
  }

  /**
   * No cast is made: any View that has both ids among its descendants is accepted as the root.
   */
  @NonNull
  public static AlertItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alert_icon;
      AlertImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      // Checked after alert_icon, so if both views are missing the message names alert_icon.
      id = R.id.alert_tag;
      TextView alertTag = ViewBindings.findChildViewById(rootView, id);
      if (alertTag == null) {
        break missingId;
      }

      return new AlertItemLayoutBinding(rootView, alertIcon, alertTag);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
