/*
 * Turns the native_advance_big_image layout into typed view references. Either inflate overload
 * builds the view tree and passes it to bind. bind finds the three required children by id below
 * the root and builds an immutable holder, or throws. getRoot returns the top FrameLayout so the
 * caller can place it in a hierarchy.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class NativeAdvanceBigImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the very same object as rootView, because bind casts the root once for each field, so it
   * is simply public access to the top FrameLayout.
   */
  @NonNull
  public final FrameLayout adBigImageLayout;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView appDesc;

  @NonNull
  public final TextView appTitle;

  private NativeAdvanceBigImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adBigImageLayout, @NonNull ImageView adImage,
      @NonNull TextView appDesc, @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.adBigImageLayout = adBigImageLayout;
    this.adImage = adImage;
    this.appDesc = appDesc;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdvanceBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdvanceBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while false
    // keeps it detached until the explicit addView; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.native_advance_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdvanceBigImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      FrameLayout adBigImageLayout = (FrameLayout) rootView;

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.app_desc;
      TextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      return new NativeAdvanceBigImageBinding((FrameLayout) rootView, adBigImageLayout, adImage,
          appDesc, appTitle);
    }
    // getResourceName returns the package:type/entry form, so with both ad_image and app_title
    // absent the message names only ad_image, the first id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
