/*
 * Binds the notification layout, a RelativeLayout holding a logo, sky icon, temperature, publish
 * time, one-hour text and a pm group with its own icon and text. inflate builds the tree, attaches
 * it on request, and always hands it to bind. bind finds all eight children by id in a fixed
 * order. It stops at the first one missing and throws with that id; otherwise it builds a holder
 * whose fields are final.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationLogo;

  @NonNull
  public final TextView notificationOnehourDesc;

  /**
   * A container view in its own right, yet notificationPmDesc and notificationPmIcon are found by
   * searching from the root, not from inside this container.
   */
  @NonNull
  public final LinearLayout notificationPm;

  @NonNull
  public final TextView notificationPmDesc;

  @NonNull
  public final ImageView notificationPmIcon;

  @NonNull
  public final TextView notificationPublishTime;

  @NonNull
  public final TextView notificationSkyTemp;

  /**
   * Spelled notificatonSkycon, matching the id notificaton_skycon that bind looks up; renaming one
   * without the other breaks the lookup.
   */
  @NonNull
  public final ImageView notificatonSkycon;

  private NotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView notificationLogo,
      @NonNull TextView notificationOnehourDesc, @NonNull LinearLayout notificationPm,
      @NonNull TextView notificationPmDesc, @NonNull ImageView notificationPmIcon,
      @NonNull TextView notificationPublishTime, @NonNull TextView notificationSkyTemp,
      @NonNull ImageView notificatonSkycon) {
    this.rootView = rootView;
    this.notificationLogo = notificationLogo;
    this.notificationOnehourDesc = notificationOnehourDesc;
    this.notificationPm = notificationPm;
    this.notificationPmDesc = notificationPmDesc;
    this.notificationPmIcon = notificationPmIcon;
    this.notificationPublishTime = notificationPublishTime;
    this.notificationSkyTemp = notificationSkyTemp;
    this.notificatonSkycon = notificatonSkycon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a non-null parent gives the root proper layout params; the
    // manual addView is the only attach step.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so if notification_logo and notification_sky_temp are
      // both absent, only notification_logo is reported; reordering these blocks changes which id
      // the error names.
      id = R.id.notification_logo;
      ImageView notificationLogo = ViewBindings.findChildViewById(rootView, id);
      if (notificationLogo == null) {
        break missingId;
      }

      id = R.id.notification_onehour_desc;
      TextView notificationOnehourDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationOnehourDesc == null) {
        break missingId;
      }

      id = R.id.notification_pm;
      LinearLayout notificationPm = ViewBindings.findChildViewById(rootView, id);
      if (notificationPm == null) {
        break missingId;
      }

      id = R.id.notification_pm_desc;
      TextView notificationPmDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationPmDesc == null) {
        break missingId;
      }

      id = R.id.notification_pm_icon;
      ImageView notificationPmIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationPmIcon == null) {
        break missingId;
      }

      id = R.id.notification_publish_time;
      TextView notificationPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationPublishTime == null) {
        break missingId;
      }

      id = R.id.notification_sky_temp;
      TextView notificationSkyTemp = ViewBindings.findChildViewById(rootView, id);
      if (notificationSkyTemp == null) {
        break missingId;
      }

      id = R.id.notificaton_skycon;
      ImageView notificatonSkycon = ViewBindings.findChildViewById(rootView, id);
      if (notificatonSkycon == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all eight lookups succeed, so a wrong root type
      // is reported as ClassCastException, not as a missing view.
      return new NotificationBinding((RelativeLayout) rootView, notificationLogo,
          notificationOnehourDesc, notificationPm, notificationPmDesc, notificationPmIcon,
          notificationPublishTime, notificationSkyTemp, notificatonSkycon);
    }
    // The name comes from the last id assigned before the break, which is the first lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
