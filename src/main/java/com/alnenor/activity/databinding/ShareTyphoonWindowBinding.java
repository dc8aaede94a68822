/*
 * Binds the share_typhoon_window layout: a FrameLayout root with a close button, a "more" entry
 * and five share entries, all held in final public fields. inflate builds the tree detached, may
 * add it to a parent, and then hands it to bind. bind can also take a tree inflated elsewhere. It
 * looks children up one at a time in a fixed order and throws on the first id it cannot find, so a
 * holder exists only when every entry is present.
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

public final class ShareTyphoonWindowBinding implements ViewBinding {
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

  private ShareTyphoonWindowBinding(@NonNull FrameLayout rootView,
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
  public static ShareTyphoonWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTyphoonWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can create matching layout params; attaching is left to the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_typhoon_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTyphoonWindowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports the missing one.
    int id;
    // Each lookup sets id before it searches and breaks out of this block on null; reaching the
    // return means all seven looked-up children were found.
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

      // sharePopLayout is the root itself rather than a found child, so it needs no lookup and is
      // never reported missing; it and getRoot return the same FrameLayout.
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

      return new ShareTyphoonWindowBinding((FrameLayout) rootView, closeShareButton, shareMore,
          sharePopLayout, shareQq, shareQzone, shareSinaweibo, shareWechat, shareWechatmoments);
    }
    // Example: if share_qq is absent, id still holds R.id.share_qq at the break, so the message
    // names that entry rather than any checked before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
