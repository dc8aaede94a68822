/*
 * Binds the report_weather_ss layout, a FrameLayout root holding a GridView and three TextViews.
 * bind checks for each child and builds the binding only when all four exist; otherwise it throws
 * a NullPointerException naming the first absent ID. The inflate overloads only produce a root and
 * hand it to bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ReportWeatherSsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView previousStep;

  @NonNull
  public final GridView reportWeatherSs;

  @NonNull
  public final TextView reportWeatherTip;

  @NonNull
  public final TextView submitFeedback;

  private ReportWeatherSsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView previousStep, @NonNull GridView reportWeatherSs,
      @NonNull TextView reportWeatherTip, @NonNull TextView submitFeedback) {
    this.rootView = rootView;
    this.previousStep = previousStep;
    this.reportWeatherSs = reportWeatherSs;
    this.reportWeatherTip = reportWeatherTip;
    this.submitFeedback = submitFeedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportWeatherSsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is not attached anywhere
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportWeatherSsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_weather_ss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportWeatherSsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a failed one leaves the failing ID for the error message.
      // The four checks run in field order.
      id = R.id.previousStep;
      TextView previousStep = ViewBindings.findChildViewById(rootView, id);
      if (previousStep == null) {
        break missingId;
      }

      id = R.id.report_weather_ss;
      GridView reportWeatherSs = ViewBindings.findChildViewById(rootView, id);
      if (reportWeatherSs == null) {
        break missingId;
      }

      id = R.id.report_weather_tip;
      TextView reportWeatherTip = ViewBindings.findChildViewById(rootView, id);
      if (reportWeatherTip == null) {
        break missingId;
      }

      id = R.id.submitFeedback;
      TextView submitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedback == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's return type. A root of another type
      // throws ClassCastException here even after all children were found.
      return new ReportWeatherSsBinding((FrameLayout) rootView, previousStep, reportWeatherSs,
          reportWeatherTip, submitFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
