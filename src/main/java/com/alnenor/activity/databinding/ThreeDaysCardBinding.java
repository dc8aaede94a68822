/*
 * Binds the three_days_card layout, whose views are inflated straight into a caller-supplied
 * parent, so the binding's root is that parent and not a view of its own. inflate adds the
 * layout's views to parent and then calls bind on parent, which looks up twenty views by id in
 * field order. The views repeat per day under the suffixes 1, 2 and 3, with two barriers, two
 * dividing views and two position views between the days, all inside a CHorizontalScrollView. A
 * missing view stops the build and throws a NullPointerException naming its id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AQITextView;
import com.alnenor.view.CHorizontalScrollView;

public final class ThreeDaysCardBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the layout was inflated into, not a
   * fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  /**
   * day1, day1Aqi, day1Temperature and skyIcon1 share suffix 1, and the same pattern holds for 2
   * and 3, so a change to one day's views has a matching field in each other day.
   */
  @NonNull
  public final TextView day1;

  @NonNull
  public final AQITextView day1Aqi;

  @NonNull
  public final TextView day1Temperature;

  @NonNull
  public final TextView day2;

  @NonNull
  public final AQITextView day2Aqi;

  @NonNull
  public final TextView day2Temperature;

  @NonNull
  public final TextView day3;

  @NonNull
  public final AQITextView day3Aqi;

  @NonNull
  public final TextView day3Temperature;

  @NonNull
  public final TextView daysTip;

  @NonNull
  public final View dividing1;

  @NonNull
  public final View dividing2;

  @NonNull
  public final View position1;

  @NonNull
  public final View position2;

  @NonNull
  public final ImageView skyIcon1;

  @NonNull
  public final ImageView skyIcon2;

  @NonNull
  public final ImageView skyIcon3;

  @NonNull
  public final CHorizontalScrollView threeDaysScrollview;

  private ThreeDaysCardBinding(@NonNull View rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull TextView day1, @NonNull AQITextView day1Aqi,
      @NonNull TextView day1Temperature, @NonNull TextView day2, @NonNull AQITextView day2Aqi,
      @NonNull TextView day2Temperature, @NonNull TextView day3, @NonNull AQITextView day3Aqi,
      @NonNull TextView day3Temperature, @NonNull TextView daysTip, @NonNull View dividing1,
      @NonNull View dividing2, @NonNull View position1, @NonNull View position2,
      @NonNull ImageView skyIcon1, @NonNull ImageView skyIcon2, @NonNull ImageView skyIcon3,
      @NonNull CHorizontalScrollView threeDaysScrollview) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.day1 = day1;
    this.day1Aqi = day1Aqi;
    this.day1Temperature = day1Temperature;
    this.day2 = day2;
    this.day2Aqi = day2Aqi;
    this.day2Temperature = day2Temperature;
    this.day3 = day3;
    this.day3Aqi = day3Aqi;
    this.day3Temperature = day3Temperature;
    this.daysTip = daysTip;
    this.dividing1 = dividing1;
    this.dividing2 = dividing2;
    this.position1 = position1;
    this.position2 = position2;
    this.skyIcon1 = skyIcon1;
    this.skyIcon2 = skyIcon2;
    this.skyIcon3 = skyIcon3;
    this.threeDaysScrollview = threeDaysScrollview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views have no root of their own to
   * return detached.
   */
  @NonNull
  public static ThreeDaysCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail here with the
    // message "parent" instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so its return value is not needed and
    // bind searches parent; each call adds another set of these views to parent.
    inflater.inflate(R.layout.three_days_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ThreeDaysCardBinding bind(@NonNull View rootView) {
    int id;
    // Twenty lookups run in field order, barrier1 first and threeDaysScrollview last; id tracks
    // the current one so a break reports the first absent view.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.day1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day1_aqi;
      AQITextView day1Aqi = ViewBindings.findChildViewById(rootView, id);
      if (day1Aqi == null) {
        break missingId;
      }

      id = R.id.day1_temperature;
      TextView day1Temperature = ViewBindings.findChildViewById(rootView, id);
      if (day1Temperature == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day2_aqi;
      AQITextView day2Aqi = ViewBindings.findChildViewById(rootView, id);
      if (day2Aqi == null) {
        break missingId;
      }

      id = R.id.day2_temperature;
      TextView day2Temperature = ViewBindings.findChildViewById(rootView, id);
      if (day2Temperature == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day3_aqi;
      AQITextView day3Aqi = ViewBindings.findChildViewById(rootView, id);
      if (day3Aqi == null) {
        break missingId;
      }

      id = R.id.day3_temperature;
      TextView day3Temperature = ViewBindings.findChildViewById(rootView, id);
      if (day3Temperature == null) {
        break missingId;
      }

      id = R.id.days_tip;
      TextView daysTip = ViewBindings.findChildViewById(rootView, id);
      if (daysTip == null) {
        break missingId;
      }

      id = R.id.dividing1;
      View dividing1 = ViewBindings.findChildViewById(rootView, id);
      if (dividing1 == null) {
        break missingId;
      }

      id = R.id.dividing2;
      View dividing2 = ViewBindings.findChildViewById(rootView, id);
      if (dividing2 == null) {
        break missingId;
      }

      id = R.id.position1;
      View position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.position2;
      View position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      id = R.id.sky_icon1;
      ImageView skyIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon1 == null) {
        break missingId;
      }

      id = R.id.sky_icon2;
      ImageView skyIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon2 == null) {
        break missingId;
      }

      id = R.id.sky_icon3;
      ImageView skyIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon3 == null) {
        break missingId;
      }

      id = R.id.three_days_scrollview;
      CHorizontalScrollView threeDaysScrollview = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysScrollview == null) {
        break missingId;
      }

      // No cast is applied, so any view that contains all twenty ids can serve as the root, such
      // as the parent passed to inflate.
      return new ThreeDaysCardBinding(rootView, barrier1, barrier2, day1, day1Aqi, day1Temperature,
          day2, day2Aqi, day2Temperature, day3, day3Aqi, day3Temperature, daysTip, dividing1,
          dividing2, position1, position2, skyIcon1, skyIcon2, skyIcon3, threeDaysScrollview);
    }
    // Converts the failing numeric id to its resource name, e.g. ending in id/sky_icon2, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
