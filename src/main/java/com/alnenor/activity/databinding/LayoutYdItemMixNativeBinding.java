/*
 * Binds a native item layout of eleven child views (text views, images, frames and a linear
 * container) under a RelativeLayout root. The two inflate overloads inflate the layout and hand
 * the root to bind, which resolves the children one after another in constructor-argument order. A
 * binding exists only once all eleven are found, so every public field is non-null for its
 * lifetime. Callers keep the binding to reach the views without repeated lookups.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutYdItemMixNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView des;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  private LayoutYdItemMixNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAction, @NonNull TextView des, @NonNull FrameLayout flIcon,
      @NonNull ImageView image, @NonNull ImageView imgLogo, @NonNull ImageView ivAdLogo,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
      @NonNull FrameLayout mediaContainer, @NonNull TextView textView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.des = des;
    this.flIcon = flIcon;
    this.image = image;
    this.imgLogo = imgLogo;
    this.ivAdLogo = ivAdLogo;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.mediaContainer = mediaContainer;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYdItemMixNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: null parent and no attach, so the caller decides where
    // the view is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYdItemMixNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to size the root's layout params; attaching happens
    // separately, which keeps one bind path for both attached and detached use.
    View root = inflater.inflate(R.layout.layout_yd_item_mix_native, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent fails with
      // NullPointerException before any binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYdItemMixNativeBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the earliest;
    // with both des and title missing, for example, the message names des.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_ad_logo;
      ImageView ivAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast means a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new LayoutYdItemMixNativeBinding((RelativeLayout) rootView, btnAction, des, flIcon,
          image, imgLogo, ivAdLogo, ivClose, llContent, mediaContainer, textView, title);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
