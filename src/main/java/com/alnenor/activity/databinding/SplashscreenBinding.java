/*
 * Binds the splashscreen layout into a given container: inflate attaches the layout into parent
 * and then binds parent as the root. The only required child is a RelativeLayout with id
 * content_layout. If bind cannot find it, it throws a NullPointerException naming that id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

import java.util.Objects;

public final class SplashscreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  private SplashscreenBinding(@NonNull View rootView, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it both receives the inflated views and becomes the root that
    // getRoot hands back.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.splashscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static SplashscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      // There is a single lookup, so any failure names content_layout.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new SplashscreenBinding(rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
