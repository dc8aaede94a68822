package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.anythink.nativead.api.ATNativeAdView;

/**
 * Binding for layout_native_ad: the ad network's native ad container, holding the self-rendered
 * layout as its own nested binding.
 */
public final class LayoutNativeAdBinding implements ViewBinding {
  @NonNull
  private final ATNativeAdView rootView;

  @NonNull
  public final LayoutNativeSelfrenderBinding nativeSelfrenderView;

  private LayoutNativeAdBinding(@NonNull ATNativeAdView rootView,
      @NonNull LayoutNativeSelfrenderBinding nativeSelfrenderView) {
    this.rootView = rootView;
    this.nativeSelfrenderView = nativeSelfrenderView;
  }

  @Override
  @NonNull
  public ATNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.native_selfrender_view;
      View nativeSelfrenderView = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelfrenderView == null) {
        break missingId;
      }
      // The included layout is bound separately, so its children are reached through
      // nativeSelfrenderView.
      LayoutNativeSelfrenderBinding binding_nativeSelfrenderView =
          LayoutNativeSelfrenderBinding.bind(nativeSelfrenderView);

      // Throws ClassCastException if the root is not an ATNativeAdView.
      return new LayoutNativeAdBinding((ATNativeAdView) rootView, binding_nativeSelfrenderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
