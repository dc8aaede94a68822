/*
 * Binds the alert_detail layout. inflate creates the view tree and passes its root to bind, which
 * finds the five required child views by id and stores them with the LinearLayout root in a new
 * instance. The first id that cannot be found ends bind with a NullPointerException carrying that
 * id's resource name, so bind never returns a partly filled binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AlertDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertContent;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertName;

  /**
   * Held as a ScrollView; if the view under alert_scrollview is of another class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView alertScrollview;

  @NonNull
  public final TextView shareAlertButton;

  private AlertDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView alertContent,
      @NonNull ImageView alertIcon, @NonNull TextView alertName, @NonNull ScrollView alertScrollview,
      @NonNull TextView shareAlertButton) {
    this.rootView = rootView;
    this.alertContent = alertContent;
    this.alertIcon = alertIcon;
    this.alertName = alertName;
    this.alertScrollview = alertScrollview;
    this.shareAlertButton = shareAlertButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is neither attached nor given layout params by a
   * parent.
   */
  @NonNull
  public static AlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and addView attaches the root afterwards.
   * Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static AlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static AlertDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that failed.
      id = R.id.alert_content;
      TextView alertContent = ViewBindings.findChildViewById(rootView, id);
      if (alertContent == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_name;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.alert_scrollview;
      ScrollView alertScrollview = ViewBindings.findChildViewById(rootView, id);
      if (alertScrollview == null) {
        break missingId;
      }

      id = R.id.share_alert_button;
      TextView shareAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (shareAlertButton == null) {
        break missingId;
      }

      return new AlertDetailBinding((LinearLayout) rootView, alertContent, alertIcon, alertName,
          alertScrollview, shareAlertButton);
    }
    // For example, if alert_content is found but alert_icon is not, the message names alert_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
