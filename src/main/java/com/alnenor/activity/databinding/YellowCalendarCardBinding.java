/*
 * Binds the LinearLayout root of yellow_calendar_card and its four TextView children, stored in
 * the fields ji, lunar, year and yi. inflate creates the tree and passes it to bind. bind looks up
 * the four ids in that order and throws NullPointerException carrying the resource name of the
 * first one that is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class YellowCalendarCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ji;

  @NonNull
  public final TextView lunar;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView yi;

  /**
   * Reached only through bind, after all four lookups have returned non-null views.
   */
  private YellowCalendarCardBinding(@NonNull LinearLayout rootView, @NonNull TextView ji,
      @NonNull TextView lunar, @NonNull TextView year, @NonNull TextView yi) {
    this.rootView = rootView;
    this.ji = ji;
    this.lunar = lunar;
    this.year = year;
    this.yi = yi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YellowCalendarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YellowCalendarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false here, the inflater uses parent only for layout params. The add
    // below is the sole attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.yellow_calendar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YellowCalendarCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding its resource id.
    int id;
    // For example, if only year is missing, ji and lunar resolve, id becomes R.id.year, the block
    // breaks and the message ends in id/year.
    missingId: {
      id = R.id.ji;
      TextView ji = ViewBindings.findChildViewById(rootView, id);
      if (ji == null) {
        break missingId;
      }

      id = R.id.lunar;
      TextView lunar = ViewBindings.findChildViewById(rootView, id);
      if (lunar == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.yi;
      TextView yi = ViewBindings.findChildViewById(rootView, id);
      if (yi == null) {
        break missingId;
      }

      // The root is cast, never looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new YellowCalendarCardBinding((LinearLayout) rootView, ji, lunar, year, yi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
