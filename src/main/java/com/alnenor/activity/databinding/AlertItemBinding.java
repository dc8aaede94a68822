/*
 * Binds the alert_item layout, whose LinearLayout root holds a CTextView and an ImageView. inflate
 * produces the tree and bind finds both views by id. If one is not found, bind fails with a
 * NullPointerException naming the first missing view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class AlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CTextView, so the view under alert_tag must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CTextView alertTag;

  @NonNull
  public final ImageView ivAlertIcon;

  private AlertItemBinding(@NonNull LinearLayout rootView, @NonNull CTextView alertTag,
      @NonNull ImageView ivAlertIcon) {
    this.rootView = rootView;
    this.alertTag = alertTag;
    this.ivAlertIcon = ivAlertIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and addView attaches the root afterwards.
   * Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because of the cast in the constructor call.
   */
  @NonNull
  public static AlertItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alert_tag;
      CTextView alertTag = ViewBindings.findChildViewById(rootView, id);
      if (alertTag == null) {
        break missingId;
      }

      // Looked up after alert_tag, so if both views are missing the message names only alert_tag.
      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      return new AlertItemBinding((LinearLayout) rootView, alertTag, ivAlertIcon);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
