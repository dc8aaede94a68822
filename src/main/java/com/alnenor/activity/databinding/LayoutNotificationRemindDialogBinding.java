/*
 * Binds the notification reminder dialog layout. inflate builds it detached and adds it to a
 * parent only when asked; bind then fetches the two option rows, the close icon and the confirm
 * text by id and throws on the first one it cannot find. The root must be a LinearLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Binding for R.layout.layout_notification_remind_dialog. All four child views are required.
 */
public final class LayoutNotificationRemindDialogBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root of another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clOnlySubscribeWeather;

  @NonNull
  public final ConstraintLayout clSubscribeAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  private LayoutNotificationRemindDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clOnlySubscribeWeather, @NonNull ConstraintLayout clSubscribeAll,
      @NonNull ImageView ivClose, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.clOnlySubscribeWeather = clOnlySubscribeWeather;
    this.clSubscribeAll = clSubscribeAll;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root. When the flag is
    // true the root is added to parent afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_notification_remind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationRemindDialogBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a break carries the first missing view's id into the
    // error below.
    int id;
    missingId: {
      // Lookups run in this order: cl_only_subscribe_weather, cl_subscribe_all, iv_close,
      // tv_confirm. The first absent one decides the error message, and the ones after it are not
      // checked.
      id = R.id.cl_only_subscribe_weather;
      ConstraintLayout clOnlySubscribeWeather = ViewBindings.findChildViewById(rootView, id);
      if (clOnlySubscribeWeather == null) {
        break missingId;
      }

      id = R.id.cl_subscribe_all;
      ConstraintLayout clSubscribeAll = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribeAll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All four were found; only the root's type can still fail here.
      return new LayoutNotificationRemindDialogBinding((LinearLayout) rootView,
          clOnlySubscribeWeather, clSubscribeAll, ivClose, tvConfirm);
    }
    // Resolved only after a break; getResourceName gives the missing id in its full
    // "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
