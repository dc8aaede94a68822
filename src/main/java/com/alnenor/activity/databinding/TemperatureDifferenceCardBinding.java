/*
 * Holds typed references to the views of the temperature_difference_card layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, as does handing bind an already inflated
 * view. bind looks up seven child views by id in a fixed order and passes them, with the root, to
 * the private constructor. If any lookup fails, no binding is built and a NullPointerException
 * names the first id that was not found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.TemperatureComparisonView;

public final class TemperatureDifferenceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconTodayColor;

  @NonNull
  public final ImageView iconTomorrowColor;

  @NonNull
  public final TemperatureComparisonView temperatureDifferenceView;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTomorrow;

  private TemperatureDifferenceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView iconTodayColor,
      @NonNull ImageView iconTomorrowColor,
      @NonNull TemperatureComparisonView temperatureDifferenceView, @NonNull TextView tittle,
      @NonNull TextView tvToday, @NonNull TextView tvTomorrow) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconTodayColor = iconTodayColor;
    this.iconTomorrowColor = iconTomorrowColor;
    this.temperatureDifferenceView = temperatureDifferenceView;
    this.tittle = tittle;
    this.tvToday = tvToday;
    this.tvTomorrow = tvTomorrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureDifferenceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureDifferenceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the card's own root rather than parent,
    // while a non-null parent still supplies the LayoutParams. Attaching is done by hand below;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.temperature_difference_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureDifferenceCardBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that came back null.
    int id;
    // A break skips the constructor and falls to the throw below; because lookups run in field
    // order, a layout lacking both divider and tittle is reported as missing divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_today_color;
      ImageView iconTodayColor = ViewBindings.findChildViewById(rootView, id);
      if (iconTodayColor == null) {
        break missingId;
      }

      id = R.id.icon_tomorrow_color;
      ImageView iconTomorrowColor = ViewBindings.findChildViewById(rootView, id);
      if (iconTomorrowColor == null) {
        break missingId;
      }

      id = R.id.temperature_difference_view;
      TemperatureComparisonView temperatureDifferenceView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDifferenceView == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      TextView tvTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example a view from
      // another layout that happens to carry these ids.
      return new TemperatureDifferenceCardBinding((ConstraintLayout) rootView, divider,
          iconTodayColor, iconTomorrowColor, temperatureDifferenceView, tittle, tvToday,
          tvTomorrow);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in
    // id/divider rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
