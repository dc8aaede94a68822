/*
 * Binds the report weather layout, resolving a title TextView and a GridView under a
 * RelativeLayout root. inflate produces the root, and bind resolves both children before
 * constructing the binding. A layout lacking either ID makes bind throw a NullPointerException
 * carrying that ID's resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ReportWeatherFsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final GridView reportWeatherFs;

  private ReportWeatherFsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView reportTitle, @NonNull GridView reportWeatherFs) {
    this.rootView = rootView;
    this.reportTitle = reportTitle;
    this.reportWeatherFs = reportWeatherFs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportWeatherFsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. With no parent, the inflater builds no layout params for
    // the root from its layout attributes, so the root gets them only when the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportWeatherFsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_weather_fs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportWeatherFsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.report_weather_fs;
      GridView reportWeatherFs = ViewBindings.findChildViewById(rootView, id);
      if (reportWeatherFs == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast requires the layout's top view to be
      // a RelativeLayout.
      return new ReportWeatherFsBinding((RelativeLayout) rootView, reportTitle, reportWeatherFs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
