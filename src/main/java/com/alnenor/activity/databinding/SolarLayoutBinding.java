/*
 * Inflates the solar_layout content into a parent the caller supplies and exposes its
 * SunriseSunsetView. Unlike a detached inflate, this one adds the layout straight into parent and
 * then binds parent itself. getRoot therefore returns that parent, not a newly created view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.SunriseSunsetView;

public final class SolarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SunriseSunsetView sunriseSunset;

  private SolarLayoutBinding(@NonNull View rootView, @NonNull SunriseSunsetView sunriseSunset) {
    this.rootView = rootView;
    this.sunriseSunset = sunriseSunset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException named "parent", because the
    // layout is inflated into it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind can find the
    // children under it.
    inflater.inflate(R.layout.solar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SolarLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports the missing one.
    int id;
    missingId: {
      id = R.id.sunrise_sunset;
      SunriseSunsetView sunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunset == null) {
        break missingId;
      }

      // No cast is needed here, since the root is held as a plain View.
      return new SolarLayoutBinding(rootView, sunriseSunset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
