/*
 * Binds the report_weather_tiper layout, exposing a nested RelativeLayout tip and a TextView tip1
 * under a RelativeLayout root. bind must find both by ID before the private constructor runs, so
 * the public fields are never null. Otherwise bind throws a NullPointerException naming the absent
 * ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ReportWeatherTiperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView tip1;

  private ReportWeatherTiperBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tip,
      @NonNull TextView tip1) {
    this.rootView = rootView;
    this.tip = tip;
    this.tip1 = tip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportWeatherTiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportWeatherTiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_weather_tiper, parent, false);
    // Attaching by hand after detached inflation keeps root pointing at the layout's own
    // RelativeLayout, which bind then casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportWeatherTiperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tip;
      // Although tip is a layout container, it is found by ID the same way as tip1. A null result
      // jumps straight to the exception with id still set to R.id.tip.
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      return new ReportWeatherTiperBinding((RelativeLayout) rootView, tip, tip1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
