/*
 * Binds the root LinearLayout of wind_alert_item and its three children to typed final fields: one
 * TextView and two custom view types. inflate builds the tree and delegates to bind. bind resolves
 * the children in the order content, icon, tag and throws, naming the first id it cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AlertImageView;
import com.alnenor.view.CTextView;

public final class WindAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertContent;

  @NonNull
  public final AlertImageView alertIcon;

  @NonNull
  public final CTextView alertTag;

  /**
   * Private; bind is the only path that builds an instance, and only after confirming none of the
   * three children is null.
   */
  private WindAlertItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alertContent,
      @NonNull AlertImageView alertIcon, @NonNull CTextView alertTag) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.alertIcon = alertIcon;
    this.alertTag = alertTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wind_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindAlertItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding its resource id.
    int id;
    missingId: {
      id = R.id.alert_content;
      // The target variable's type drives the generic return type. If the layout holds a different
      // view class under this id, the assignment throws ClassCastException rather than yielding
      // null.
      TextView alertContent = ViewBindings.findChildViewById(rootView, id);
      if (alertContent == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      AlertImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_tag;
      CTextView alertTag = ViewBindings.findChildViewById(rootView, id);
      if (alertTag == null) {
        break missingId;
      }

      // The root is never searched for; this cast assumes the tree's root is a LinearLayout.
      return new WindAlertItemBinding((LinearLayout) rootView, alertContent, alertIcon, alertTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
