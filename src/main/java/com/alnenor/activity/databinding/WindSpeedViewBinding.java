/*
 * Binds wind_speed_view, a ConstraintLayout root with thirteen descendants, to typed final fields.
 * The descendants mix platform views, a ConstraintLayout Group and three custom view types. Both
 * inflate overloads end in bind, which fetches each child by id in declaration order. On the first
 * miss, bind turns the id into its resource name and throws NullPointerException. Because every
 * lookup must succeed before the constructor runs, a caller holding an instance can use any field
 * without null checks.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.WindPointer;

public final class WindSpeedViewBinding implements ViewBinding {
  /**
   * This is the cast root from bind; getRoot hands it out as a ConstraintLayout, so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView speedCard15d;

  @NonNull
  public final TextView speedCard1d;

  /**
   * A Group is found by id like any other child, and bind requires it to be present in the tree
   * just as it requires the views.
   */
  @NonNull
  public final Group speedCardDailyGroup;

  @NonNull
  public final TextView speedCardMaxTempTip;

  @NonNull
  public final TextView speedCardMinTempTip;

  @NonNull
  public final TextView speedCardPointSpeed;

  /**
   * Declared as CTextView rather than TextView, so the layout must use that class under this id or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CTextView speedCardPointSpeedDirection;

  @NonNull
  public final TextView speedCardPointSpeedUnit;

  @NonNull
  public final TextView speedCardTitle;

  @NonNull
  public final ImageView speedCardTransBtn;

  @NonNull
  public final TextView speedCardWindTip;

  @NonNull
  public final HourlyRecyclerView speedHscroll;

  @NonNull
  public final WindPointer speedWeatherPointer;

  /**
   * Parameter order must match the call in bind. Several neighbouring parameters share the
   * TextView type, so swapping two of them would still compile but bind the wrong views.
   */
  private WindSpeedViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView speedCard15d,
      @NonNull TextView speedCard1d, @NonNull Group speedCardDailyGroup,
      @NonNull TextView speedCardMaxTempTip, @NonNull TextView speedCardMinTempTip,
      @NonNull TextView speedCardPointSpeed,
      @NonNull CTextView speedCardPointSpeedDirection, @NonNull TextView speedCardPointSpeedUnit,
      @NonNull TextView speedCardTitle, @NonNull ImageView speedCardTransBtn,
      @NonNull TextView speedCardWindTip, @NonNull HourlyRecyclerView speedHscroll,
      @NonNull WindPointer speedWeatherPointer) {
    this.rootView = rootView;
    this.speedCard15d = speedCard15d;
    this.speedCard1d = speedCard1d;
    this.speedCardDailyGroup = speedCardDailyGroup;
    this.speedCardMaxTempTip = speedCardMaxTempTip;
    this.speedCardMinTempTip = speedCardMinTempTip;
    this.speedCardPointSpeed = speedCardPointSpeed;
    this.speedCardPointSpeedDirection = speedCardPointSpeedDirection;
    this.speedCardPointSpeedUnit = speedCardPointSpeedUnit;
    this.speedCardTitle = speedCardTitle;
    this.speedCardTransBtn = speedCardTransBtn;
    this.speedCardWindTip = speedCardWindTip;
    this.speedHscroll = speedHscroll;
    this.speedWeatherPointer = speedWeatherPointer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; the root's XML layout params are then not
   * applied against any parent.
   */
  @NonNull
  public static WindSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindSpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false yields layout params shaped for parent.
    // Attachment is left to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.wind_speed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindSpeedViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding its resource id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the throw,
    // with id still holding the resource being looked for.
    missingId: {
      id = R.id.speed_card_15d;
      // For example, if speed_card_15d is absent from the inflated tree, this returns null, the
      // block exits at once and the remaining twelve ids are never tried.
      TextView speedCard15d = ViewBindings.findChildViewById(rootView, id);
      if (speedCard15d == null) {
        break missingId;
      }

      id = R.id.speed_card_1d;
      TextView speedCard1d = ViewBindings.findChildViewById(rootView, id);
      if (speedCard1d == null) {
        break missingId;
      }

      id = R.id.speed_card_daily_group;
      Group speedCardDailyGroup = ViewBindings.findChildViewById(rootView, id);
      if (speedCardDailyGroup == null) {
        break missingId;
      }

      id = R.id.speed_card_max_temp_tip;
      TextView speedCardMaxTempTip = ViewBindings.findChildViewById(rootView, id);
      if (speedCardMaxTempTip == null) {
        break missingId;
      }

      id = R.id.speed_card_min_temp_tip;
      TextView speedCardMinTempTip = ViewBindings.findChildViewById(rootView, id);
      if (speedCardMinTempTip == null) {
        break missingId;
      }

      id = R.id.speed_card_point_speed;
      TextView speedCardPointSpeed = ViewBindings.findChildViewById(rootView, id);
      if (speedCardPointSpeed == null) {
        break missingId;
      }

      id = R.id.speed_card_point_speed_direction;
      CTextView speedCardPointSpeedDirection = ViewBindings.findChildViewById(rootView, id);
      if (speedCardPointSpeedDirection == null) {
        break missingId;
      }

      id = R.id.speed_card_point_speed_unit;
      TextView speedCardPointSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedCardPointSpeedUnit == null) {
        break missingId;
      }

      id = R.id.speed_card_title;
      TextView speedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedCardTitle == null) {
        break missingId;
      }

      id = R.id.speed_card_trans_btn;
      ImageView speedCardTransBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedCardTransBtn == null) {
        break missingId;
      }

      id = R.id.speed_card_wind_tip;
      TextView speedCardWindTip = ViewBindings.findChildViewById(rootView, id);
      if (speedCardWindTip == null) {
        break missingId;
      }

      id = R.id.speed_hscroll;
      // HourlyRecyclerView is the declared type, so a plain RecyclerView under this id would make
      // the assignment throw ClassCastException.
      HourlyRecyclerView speedHscroll = ViewBindings.findChildViewById(rootView, id);
      if (speedHscroll == null) {
        break missingId;
      }

      id = R.id.speed_weather_pointer;
      WindPointer speedWeatherPointer = ViewBindings.findChildViewById(rootView, id);
      if (speedWeatherPointer == null) {
        break missingId;
      }

      return new WindSpeedViewBinding((ConstraintLayout) rootView, speedCard15d, speedCard1d,
          speedCardDailyGroup, speedCardMaxTempTip, speedCardMinTempTip, speedCardPointSpeed,
          speedCardPointSpeedDirection, speedCardPointSpeedUnit, speedCardTitle, speedCardTransBtn,
          speedCardWindTip, speedHscroll, speedWeatherPointer);
    }
    // Reached only by break; the message carries the resource name, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
