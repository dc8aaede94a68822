/*
 * Wraps the earth button tip layout, a LinearLayout root holding an arrow image and a text view,
 * and keeps each view in a final field. Both inflate methods build the tree from
 * earth_button_tip_layout and pass it to bind, and callers may also call bind on a tree they
 * already hold. bind fails on the first required child it cannot find, so any instance it returns
 * holds all its views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class EarthButtonTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because the root itself carries this view, so bind casts
   * the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout earthButtonTipLayout;

  @NonNull
  public final ImageView mapToastArrow;

  @NonNull
  public final TextView mapToastTv;

  private EarthButtonTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout earthButtonTipLayout, @NonNull ImageView mapToastArrow,
      @NonNull TextView mapToastTv) {
    this.rootView = rootView;
    this.earthButtonTipLayout = earthButtonTipLayout;
    this.mapToastArrow = mapToastArrow;
    this.mapToastTv = mapToastTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarthButtonTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build layout params from, so the root's layout_
    // attributes are dropped until a later parent assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarthButtonTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the root's layout params be built for it. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.earth_button_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarthButtonTipLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    LinearLayout earthButtonTipLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.map_toast_arrow;
      ImageView mapToastArrow = ViewBindings.findChildViewById(rootView, id);
      if (mapToastArrow == null) {
        break missingId;
      }

      id = R.id.map_toast_tv;
      TextView mapToastTv = ViewBindings.findChildViewById(rootView, id);
      if (mapToastTv == null) {
        break missingId;
      }

      return new EarthButtonTipLayoutBinding((LinearLayout) rootView, earthButtonTipLayout,
          mapToastArrow, mapToastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
