/*
 * Binds the native_advance_video layout, whose one required child, ad_des_container, is wrapped in
 * a nested NativeAdDesLayoutBinding instead of being kept as a plain view. inflate builds and
 * optionally attaches the tree, then calls bind. bind finds that child, binds it, and casts the
 * root into the remaining fields.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class NativeAdvanceVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NativeAdDesLayoutBinding adDesContainer;

  /**
   * Same object as rootView, since bind casts the root once for each of the two fields.
   */
  @NonNull
  public final LinearLayout nativeItemVideo;

  private NativeAdvanceVideoBinding(@NonNull LinearLayout rootView,
      @NonNull NativeAdDesLayoutBinding adDesContainer,
      @NonNull LinearLayout nativeItemVideo) {
    this.rootView = rootView;
    this.adDesContainer = adDesContainer;
    this.nativeItemVideo = nativeItemVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdvanceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdvanceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent supplying layout params; an attach request adds
    // it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.native_advance_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdvanceVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_des_container;
      View adDesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adDesContainer == null) {
        break missingId;
      }
      // The found container view is passed to NativeAdDesLayoutBinding.bind, and the field keeps
      // that nested binding rather than the raw view.
      NativeAdDesLayoutBinding binding_adDesContainer = NativeAdDesLayoutBinding.bind(adDesContainer);

      // The root cast happens only after the child is found, so a wrong root type shows up as
      // ClassCastException here.
      LinearLayout nativeItemVideo = (LinearLayout) rootView;

      return new NativeAdvanceVideoBinding((LinearLayout) rootView, binding_adDesContainer,
          nativeItemVideo);
    }
    // Only ad_des_container can reach this point, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
