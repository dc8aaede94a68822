/*
 * Binds the refresh header layout, whose RelativeLayout root also serves as the refreshHeadLayout
 * field, plus an icon and a tip text found by ID. The inflate overloads inflate the layout and
 * pass its root to bind. bind builds the binding only once both children are found, and otherwise
 * throws a NullPointerException naming the absent ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class RefreshHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout refreshHeadLayout;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView refreshTip;

  private RefreshHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout refreshHeadLayout, @NonNull ImageView refreshIcon,
      @NonNull TextView refreshTip) {
    this.rootView = rootView;
    this.refreshHeadLayout = refreshHeadLayout;
    this.refreshIcon = refreshIcon;
    this.refreshTip = refreshTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_head, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for refreshHeadLayout: it is the root cast to RelativeLayout, so it and
      // getRoot return the same object. A root of any other type fails here with
      // ClassCastException before any child is checked.
      RelativeLayout refreshHeadLayout = (RelativeLayout) rootView;

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refresh_tip;
      TextView refreshTip = ViewBindings.findChildViewById(rootView, id);
      if (refreshTip == null) {
        break missingId;
      }

      return new RefreshHeadBinding((RelativeLayout) rootView, refreshHeadLayout, refreshIcon,
          refreshTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
