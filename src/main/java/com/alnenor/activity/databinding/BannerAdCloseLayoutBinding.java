/*
 * Holds typed references to a ConstraintLayout root and its four TextView children. Either inflate
 * overload builds the view tree and passes it to bind. bind resolves each child by resource ID and
 * only then calls the private constructor, so every instance has all five fields set. If a child
 * is missing or the root has the wrong type, bind throws instead of returning.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/** ViewBinding for {@code banner_ad_close_layout.xml}. */
public final class BannerAdCloseLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adClose;

  @NonNull
  public final TextView adQuality;

  @NonNull
  public final TextView closeAdTips;

  @NonNull
  public final TextView goVip;

  private BannerAdCloseLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adClose,
      @NonNull TextView adQuality, @NonNull TextView closeAdTips, @NonNull TextView goVip) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adQuality = adQuality;
    this.closeAdTips = closeAdTips;
    this.goVip = goVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAdCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAdCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.banner_ad_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAdCloseLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ad_close;
      TextView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_quality;
      TextView adQuality = ViewBindings.findChildViewById(rootView, id);
      if (adQuality == null) {
        break missingId;
      }

      id = R.id.close_ad_tips;
      TextView closeAdTips = ViewBindings.findChildViewById(rootView, id);
      if (closeAdTips == null) {
        break missingId;
      }

      id = R.id.go_vip;
      TextView goVip = ViewBindings.findChildViewById(rootView, id);
      if (goVip == null) {
        break missingId;
      }

      return new BannerAdCloseLayoutBinding((ConstraintLayout) rootView, adClose, adQuality,
          closeAdTips, goVip);
    }
    // id still holds the lookup that failed: with ad_close found but ad_quality absent, the
    // message names the ad_quality resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
