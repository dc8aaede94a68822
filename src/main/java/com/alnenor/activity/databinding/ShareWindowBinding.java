/*
 * Binds the share_window layout, whose FrameLayout root holds a close button, a "more" entry and
 * five share entries exposed as final fields. inflate creates the tree without attaching it, may
 * add it to the given parent, and then delegates to bind. bind works the same way on a tree from
 * any source: it checks seven ids in a fixed order and throws for the first one missing. A
 * returned holder therefore has every field set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ShareWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeShareButton;

  @NonNull
  public final LinearLayout shareMore;

  @NonNull
  public final FrameLayout sharePopLayout;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareQzone;

  @NonNull
  public final LinearLayout shareSinaweibo;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWechatmoments;

  private ShareWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeShareButton, @NonNull LinearLayout shareMore,
      @NonNull FrameLayout sharePopLayout, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareQzone, @NonNull LinearLayout shareSinaweibo,
      @NonNull LinearLayout shareWechat, @NonNull LinearLayout shareWechatmoments) {
    this.rootView = rootView;
    this.closeShareButton = closeShareButton;
    this.shareMore = shareMore;
    this.sharePopLayout = sharePopLayout;
    this.shareQq = shareQq;
    this.shareQzone = shareQzone;
    this.shareSinaweibo = shareSinaweibo;
    this.shareWechat = shareWechat;
    this.shareWechatmoments = shareWechatmoments;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached even when a parent is supplied, so attaching happens only through
    // the explicit addView below; calling with a null parent and true fails there.
    View root = inflater.inflate(R.layout.share_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWindowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports the missing one.
    int id;
    // Breaking out of this block skips the return and lands on the exception; falling through to
    // the return requires every lookup to succeed.
    missingId: {
      id = R.id.close_share_button;
      ImageButton closeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (closeShareButton == null) {
        break missingId;
      }

      id = R.id.share_more;
      LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      // sharePopLayout reuses the root instead of searching for it, so sharePopLayout and getRoot
      // refer to one FrameLayout, and the cast throws ClassCastException if bind gets a root of
      // another type.
      FrameLayout sharePopLayout = (FrameLayout) rootView;

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_qzone;
      LinearLayout shareQzone = ViewBindings.findChildViewById(rootView, id);
      if (shareQzone == null) {
        break missingId;
      }

      id = R.id.share_sinaweibo;
      LinearLayout shareSinaweibo = ViewBindings.findChildViewById(rootView, id);
      if (shareSinaweibo == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechatmoments;
      LinearLayout shareWechatmoments = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatmoments == null) {
        break missingId;
      }

      return new ShareWindowBinding((FrameLayout) rootView, closeShareButton, shareMore,
          sharePopLayout, shareQq, shareQzone, shareSinaweibo, shareWechat, shareWechatmoments);
    }
    // Example: with share_wechat missing, the five earlier lookups pass, id is left at
    // R.id.share_wechat, and its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
