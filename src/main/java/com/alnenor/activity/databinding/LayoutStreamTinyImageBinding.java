/*
 * Wraps an inflated item layout that holds two images and two text views, and gives typed,
 * non-null access to each of them. Both inflate overloads end in bind. bind looks up every child
 * by id in a fixed order and fails fast with the first missing view's resource name, so a binding
 * that gets built always holds all four views.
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

public final class LayoutStreamTinyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdMarkLogo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAdMarkText;

  @NonNull
  public final TextView tvTitle;

  private LayoutStreamTinyImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdMarkLogo, @NonNull ImageView ivImage, @NonNull TextView tvAdMarkText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdMarkLogo = ivAdMarkLogo;
    this.ivImage = ivImage;
    this.tvAdMarkText = tvAdMarkText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamTinyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamTinyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while the addView below does the adding; so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_stream_tiny_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamTinyImageBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_ad_mark_logo;
      ImageView ivAdMarkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMarkLogo == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_ad_mark_text;
      TextView tvAdMarkText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMarkText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutStreamTinyImageBinding((RelativeLayout) rootView, ivAdMarkLogo, ivImage,
          tvAdMarkText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
