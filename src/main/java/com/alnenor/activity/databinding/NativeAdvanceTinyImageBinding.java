/*
 * Turns the native_advance_tiny_image layout into typed view references under a RelativeLayout
 * root. inflate builds the view tree and optionally attaches it to a parent, then always delegates
 * to bind. bind finds the image and the two text views by id and returns a holder whose fields
 * never change afterwards.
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

public final class NativeAdvanceTinyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView appDesc;

  @NonNull
  public final TextView appTitle;

  private NativeAdvanceTinyImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adImage, @NonNull TextView appDesc, @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.appDesc = appDesc;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdvanceTinyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdvanceTinyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is done separately afterwards,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.native_advance_tiny_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdvanceTinyImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // first, and a root that is not a RelativeLayout then ends in ClassCastException.
      return new NativeAdvanceTinyImageBinding((RelativeLayout) rootView, adImage, appDesc,
          appTitle);
    }
    // Lookup order decides the message: if app_desc and app_title are both absent, only app_desc
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
