/*
 * Holds typed references to the views of the pressure_card layout under a ConstraintLayout root:
 * five TextViews, a PressurePointer and an HourlyRecyclerView. Callers either inflate the layout,
 * optionally attaching it to a parent, or hand an existing tree to bind. Both paths end in bind,
 * which resolves every id and only then builds the instance through the private constructor. The
 * fields are final and set once, so a holder keeps pointing at the tree it was bound to even if
 * that tree is later changed.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.PressurePointer;

public final class PressureCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pressureCardMaxTempTip;

  @NonNull
  public final TextView pressureCardMinTempTip;

  @NonNull
  public final TextView pressureCardPointPressureUnit;

  @NonNull
  public final TextView pressureCardPointSpeed;

  @NonNull
  public final TextView pressureCardTitle;

  @NonNull
  public final PressurePointer pressurePointer;

  @NonNull
  public final HourlyRecyclerView pressureRecycler;

  /**
   * Private so that only bind can create a holder, after every argument has been checked for null;
   * the arguments are positional, so two adjacent TextViews swapped in the call would still
   * compile.
   */
  private PressureCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pressureCardMaxTempTip, @NonNull TextView pressureCardMinTempTip,
      @NonNull TextView pressureCardPointPressureUnit, @NonNull TextView pressureCardPointSpeed,
      @NonNull TextView pressureCardTitle,
      @NonNull PressurePointer pressurePointer,
      @NonNull HourlyRecyclerView pressureRecycler) {
    this.rootView = rootView;
    this.pressureCardMaxTempTip = pressureCardMaxTempTip;
    this.pressureCardMinTempTip = pressureCardMinTempTip;
    this.pressureCardPointPressureUnit = pressureCardPointPressureUnit;
    this.pressureCardPointSpeed = pressureCardPointSpeed;
    this.pressureCardTitle = pressureCardTitle;
    this.pressurePointer = pressurePointer;
    this.pressureRecycler = pressureRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PressureCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PressureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it; the
    // false keeps the inflater from attaching, leaving that to the flag below.
    View root = inflater.inflate(R.layout.pressure_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PressureCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, so if several views are missing only the first in that order,
    // starting with pressure_card_max_temp_tip, is named in the exception.
    missingId: {
      id = R.id.pressure_card_max_temp_tip;
      // The local takes its type from the assignment, so a view that exists under this id but is
      // not a TextView throws ClassCastException here rather than the missing-view error.
      TextView pressureCardMaxTempTip = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardMaxTempTip == null) {
        break missingId;
      }

      id = R.id.pressure_card_min_temp_tip;
      TextView pressureCardMinTempTip = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardMinTempTip == null) {
        break missingId;
      }

      id = R.id.pressure_card_point_pressure_unit;
      TextView pressureCardPointPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardPointPressureUnit == null) {
        break missingId;
      }

      id = R.id.pressure_card_point_speed;
      TextView pressureCardPointSpeed = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardPointSpeed == null) {
        break missingId;
      }

      id = R.id.pressure_card_title;
      TextView pressureCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (pressureCardTitle == null) {
        break missingId;
      }

      id = R.id.pressure_pointer;
      // Same rule for the PressurePointer class: the id must resolve to that exact view type or a
      // subclass of it.
      PressurePointer pressurePointer = ViewBindings.findChildViewById(rootView, id);
      if (pressurePointer == null) {
        break missingId;
      }

      id = R.id.pressure_recycler;
      HourlyRecyclerView pressureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pressureRecycler == null) {
        break missingId;
      }

      // The ConstraintLayout cast means a layout whose root has changed to another type fails here
      // even when every child was found.
      return new PressureCardBinding((ConstraintLayout) rootView, pressureCardMaxTempTip,
          pressureCardMinTempTip, pressureCardPointPressureUnit, pressureCardPointSpeed,
          pressureCardTitle, pressurePointer, pressureRecycler);
    }
    // getResourceName yields a package:type/entry string, so a missing title gives a message
    // ending in id/pressure_card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
