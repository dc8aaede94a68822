/*
 * Wraps the activity_weather layout, whose root is itself a MainActivityView, so no child lookup
 * is needed. bind only null-checks and casts the root, and rootView and mainActivityLayout end up
 * as the same object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.view.MainActivityView;

public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final MainActivityView rootView;

  @NonNull
  public final MainActivityView mainActivityLayout;

  private ActivityWeatherBinding(@NonNull MainActivityView rootView,
      @NonNull MainActivityView mainActivityLayout) {
    this.rootView = rootView;
    this.mainActivityLayout = mainActivityLayout;
  }

  @Override
  @NonNull
  public MainActivityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the casts below
    // and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a MainActivityView.
    MainActivityView mainActivityLayout = (MainActivityView) rootView;

    return new ActivityWeatherBinding((MainActivityView) rootView, mainActivityLayout);
  }
}
