/*
 * Wraps the ad_webview layout, exposing a bar FrameLayout, a title TextView, two ImageButtons and
 * a CWebView as typed fields on a LinearLayout root. inflate creates the tree and passes its root
 * to bind; bind finds the five children in a fixed order and throws naming the first one it cannot
 * find, so a built instance has every field non-null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CWebView;

public final class AdWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adDetailTitle;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final FrameLayout bar;

  @NonNull
  public final ImageButton titlebarRightImage;

  @NonNull
  public final CWebView wv;

  /**
   * Private: instances come only from bind, after all five lookups have succeeded.
   */
  private AdWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView adDetailTitle,
      @NonNull ImageButton back, @NonNull FrameLayout bar, @NonNull ImageButton titlebarRightImage,
      @NonNull CWebView wv) {
    this.rootView = rootView;
    this.adDetailTitle = adDetailTitle;
    this.back = back;
    this.bar = bar;
    this.titlebarRightImage = titlebarRightImage;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent; parent
    // only supplies layout params here, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.ad_webview, parent, false);
    // attachToParent true needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the failed one; e.g. if
    // ad_detail_title, back and bar are found but titlebar_right_image is not, the exception names
    // titlebar_right_image and wv is never searched.
    missingId: {
      id = R.id.ad_detail_title;
      TextView adDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (adDetailTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      FrameLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.titlebar_right_image;
      ImageButton titlebarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightImage == null) {
        break missingId;
      }

      id = R.id.wv;
      CWebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view exception.
      return new AdWebviewBinding((LinearLayout) rootView, adDetailTitle, back, bar,
          titlebarRightImage, wv);
    }
    // getResourceName converts the numeric id into its full resource name so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
