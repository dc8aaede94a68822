/*
 * Binds the share_gif_window layout, whose root must be a FrameLayout, to a close button, a save
 * entry and four share entries. Each is found once by id and kept in a final public field.
 * Inflation and binding both finish in bind, which either returns a complete binding or throws
 * naming the first absent id. The root is kept twice, privately for getRoot and publicly as
 * sharePopLayout, and both refer to the same object.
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

public final class ShareGifWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeShareButton;

  @NonNull
  public final LinearLayout saveVideo;

  /**
   * Same view as the private root; bind fills it by casting the root, not by searching for a
   * child.
   */
  @NonNull
  public final FrameLayout sharePopLayout;

  @NonNull
  public final LinearLayout shareQqGif;

  @NonNull
  public final LinearLayout shareQzoneGif;

  @NonNull
  public final LinearLayout shareSinaweiboGif;

  @NonNull
  public final LinearLayout shareWeixinGif;

  private ShareGifWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeShareButton, @NonNull LinearLayout saveVideo,
      @NonNull FrameLayout sharePopLayout, @NonNull LinearLayout shareQqGif,
      @NonNull LinearLayout shareQzoneGif, @NonNull LinearLayout shareSinaweiboGif,
      @NonNull LinearLayout shareWeixinGif) {
    this.rootView = rootView;
    this.closeShareButton = closeShareButton;
    this.saveVideo = saveVideo;
    this.sharePopLayout = sharePopLayout;
    this.shareQqGif = shareQqGif;
    this.shareQzoneGif = shareQzoneGif;
    this.shareSinaweiboGif = shareSinaweiboGif;
    this.shareWeixinGif = shareWeixinGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGifWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGifWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below so bind receives this
    // layout's root.
    View root = inflater.inflate(R.layout.share_gif_window, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGifWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.close_share_button;
      ImageButton closeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (closeShareButton == null) {
        break missingId;
      }

      id = R.id.save_video;
      LinearLayout saveVideo = ViewBindings.findChildViewById(rootView, id);
      if (saveVideo == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a FrameLayout throws ClassCastException
      // here, after close_share_button and save_video were found and before any share id is
      // searched.
      FrameLayout sharePopLayout = (FrameLayout) rootView;

      id = R.id.share_qq_gif;
      LinearLayout shareQqGif = ViewBindings.findChildViewById(rootView, id);
      if (shareQqGif == null) {
        break missingId;
      }

      id = R.id.share_qzone_gif;
      LinearLayout shareQzoneGif = ViewBindings.findChildViewById(rootView, id);
      if (shareQzoneGif == null) {
        break missingId;
      }

      id = R.id.share_sinaweibo_gif;
      LinearLayout shareSinaweiboGif = ViewBindings.findChildViewById(rootView, id);
      if (shareSinaweiboGif == null) {
        break missingId;
      }

      // If share_weixin_gif is the only missing id, every earlier step succeeds and the message
      // names share_weixin_gif.
      id = R.id.share_weixin_gif;
      LinearLayout shareWeixinGif = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinGif == null) {
        break missingId;
      }

      return new ShareGifWindowBinding((FrameLayout) rootView, closeShareButton, saveVideo,
          sharePopLayout, shareQqGif, shareQzoneGif, shareSinaweiboGif, shareWeixinGif);
    }
    // Converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
