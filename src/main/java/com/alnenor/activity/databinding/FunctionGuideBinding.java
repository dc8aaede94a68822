/*
 * Holds the function guide overlay, a RelativeLayout root with eight guide images. The root is
 * also exposed as funcGuide. inflate builds the tree from function_guide and passes it to bind,
 * which looks up the eight images in a fixed order. bind returns only when all eight are present,
 * otherwise it throws naming the first one it could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class FunctionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. The root carries this view, so bind takes it by casting
   * rather than by lookup.
   */
  @NonNull
  public final RelativeLayout funcGuide;

  @NonNull
  public final ImageView inhourGuide;

  @NonNull
  public final ImageView locationGuide;

  @NonNull
  public final ImageView longWeatherGuide;

  @NonNull
  public final ImageView mapAutolocGuide;

  @NonNull
  public final ImageView mapFeedbackGuide;

  @NonNull
  public final ImageView mapWeatherGuide;

  @NonNull
  public final ImageView slideUpGuide;

  @NonNull
  public final ImageView slideUpGuide2;

  private FunctionGuideBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout funcGuide,
      @NonNull ImageView inhourGuide, @NonNull ImageView locationGuide,
      @NonNull ImageView longWeatherGuide, @NonNull ImageView mapAutolocGuide,
      @NonNull ImageView mapFeedbackGuide, @NonNull ImageView mapWeatherGuide,
      @NonNull ImageView slideUpGuide, @NonNull ImageView slideUpGuide2) {
    this.rootView = rootView;
    this.funcGuide = funcGuide;
    this.inhourGuide = inhourGuide;
    this.locationGuide = locationGuide;
    this.longWeatherGuide = longWeatherGuide;
    this.mapAutolocGuide = mapAutolocGuide;
    this.mapFeedbackGuide = mapFeedbackGuide;
    this.mapWeatherGuide = mapWeatherGuide;
    this.slideUpGuide = slideUpGuide;
    this.slideUpGuide2 = slideUpGuide2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until some container assigns
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent adds the root afterward, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.function_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionGuideBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    RelativeLayout funcGuide = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.inhour_guide;
      // Each image is cast to ImageView on assignment. A different view type under one of these
      // ids throws ClassCastException instead of the missing-id error.
      ImageView inhourGuide = ViewBindings.findChildViewById(rootView, id);
      if (inhourGuide == null) {
        break missingId;
      }

      id = R.id.location_guide;
      ImageView locationGuide = ViewBindings.findChildViewById(rootView, id);
      if (locationGuide == null) {
        break missingId;
      }

      id = R.id.long_weather_guide;
      ImageView longWeatherGuide = ViewBindings.findChildViewById(rootView, id);
      if (longWeatherGuide == null) {
        break missingId;
      }

      id = R.id.map_autoloc_guide;
      ImageView mapAutolocGuide = ViewBindings.findChildViewById(rootView, id);
      if (mapAutolocGuide == null) {
        break missingId;
      }

      id = R.id.map_feedback_guide;
      ImageView mapFeedbackGuide = ViewBindings.findChildViewById(rootView, id);
      if (mapFeedbackGuide == null) {
        break missingId;
      }

      id = R.id.map_weather_guide;
      ImageView mapWeatherGuide = ViewBindings.findChildViewById(rootView, id);
      if (mapWeatherGuide == null) {
        break missingId;
      }

      id = R.id.slide_up_guide;
      ImageView slideUpGuide = ViewBindings.findChildViewById(rootView, id);
      if (slideUpGuide == null) {
        break missingId;
      }

      // slide_up_guide2 is a separate id from slide_up_guide, and both must exist. Missing only
      // the second still fails, naming slide_up_guide2.
      id = R.id.slide_up_guide2;
      ImageView slideUpGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (slideUpGuide2 == null) {
        break missingId;
      }

      // rootView and funcGuide are passed as two arguments but point to the same view, so changes
      // through either field affect both.
      return new FunctionGuideBinding((RelativeLayout) rootView, funcGuide, inhourGuide,
          locationGuide, longWeatherGuide, mapAutolocGuide, mapFeedbackGuide, mapWeatherGuide,
          slideUpGuide, slideUpGuide2);
    }
    // id holds the last id tried, which is the failed one, for example inhour_guide when the first
    // lookup already misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
