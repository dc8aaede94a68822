/*
 * Binds the splash_ad views into a container the caller supplies, whose type is not fixed. inflate
 * attaches the layout's views to parent and binds parent as the root. bind looks up the image, the
 * skip text and the FrameLayout container in that order, and builds the binding only when all
 * three exist. The first one missing ends the search with a NullPointerException that carries its
 * resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

import java.util.Objects;

public final class SplashAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adbottom;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final FrameLayout splashContainer;

  private SplashAdBinding(@NonNull View rootView, @NonNull ImageView adbottom,
      @NonNull TextView skipView, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.adbottom = adbottom;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null here: it receives the inflated views and is also what getRoot returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.splash_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static SplashAdBinding bind(@NonNull View rootView) {
    int id;
    // id records each id as it is tried, so if adbottom is found but skip_view is not, the
    // exception names skip_view.
    missingId: {
      id = R.id.adbottom;
      ImageView adbottom = ViewBindings.findChildViewById(rootView, id);
      if (adbottom == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as the root.
      return new SplashAdBinding(rootView, adbottom, skipView, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
