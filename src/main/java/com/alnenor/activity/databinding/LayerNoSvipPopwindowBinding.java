/*
 * Wraps R.layout.layer_no_svip_popwindow, a RelativeLayout root, and exposes eight children found
 * by ID: one ImageView, two LinearLayouts and five TextViews. Every instance is built by bind,
 * called directly or from the inflate overloads. bind succeeds only when every child is present,
 * so callers can use each public field without null checks.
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

public final class LayerNoSvipPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView getFree;

  /**
   * goInvitational is a LinearLayout, while goLogin and goVip are TextViews; the declared type
   * must match the view class in the layout or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout goInvitational;

  @NonNull
  public final TextView goLogin;

  @NonNull
  public final TextView goVip;

  @NonNull
  public final TextView shareInvitationCode;

  @NonNull
  public final TextView title;

  private LayerNoSvipPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView getFree, @NonNull LinearLayout goInvitational, @NonNull TextView goLogin,
      @NonNull TextView goVip, @NonNull TextView shareInvitationCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.getFree = getFree;
    this.goInvitational = goInvitational;
    this.goLogin = goLogin;
    this.goVip = goVip;
    this.shareInvitationCode = shareInvitationCode;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerNoSvipPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false: the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerNoSvipPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach false returns the layout root rather than parent, and adding it by
    // hand keeps that root for bind; attachToParent true with a null parent fails with
    // NullPointerException here.
    View root = inflater.inflate(R.layout.layer_no_svip_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerNoSvipPopwindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order ending with title; if only title is missing, the seven earlier
    // lookups succeed, id becomes R.id.title, the break fires and the message names title.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.get_free;
      TextView getFree = ViewBindings.findChildViewById(rootView, id);
      if (getFree == null) {
        break missingId;
      }

      id = R.id.go_invitational;
      LinearLayout goInvitational = ViewBindings.findChildViewById(rootView, id);
      if (goInvitational == null) {
        break missingId;
      }

      id = R.id.go_login;
      TextView goLogin = ViewBindings.findChildViewById(rootView, id);
      if (goLogin == null) {
        break missingId;
      }

      id = R.id.go_vip;
      TextView goVip = ViewBindings.findChildViewById(rootView, id);
      if (goVip == null) {
        break missingId;
      }

      id = R.id.share_invitation_code;
      TextView shareInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (shareInvitationCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after all eight children are found.
      return new LayerNoSvipPopwindowBinding((RelativeLayout) rootView, closeButton, contentLayout,
          getFree, goInvitational, goLogin, goVip, shareInvitationCode, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
