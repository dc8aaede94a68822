/*
 * Binds the card_settings layout: a LinearLayout root holding a CommonToolbar, four ToggleButtons
 * and two ImageViews, each exposed as a final field. Both inflate overloads end in bind, which
 * looks up the seven views in field order and builds the object only when all of them exist. The
 * first absent id is reported by name in a NullPointerException. The root is kept privately and
 * returned by getRoot.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class CardSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolbar cardSettingsToolbar;

  @NonNull
  public final ToggleButton dailyAirCheck;

  @NonNull
  public final ImageView dailyExample;

  @NonNull
  public final ToggleButton dailyTempCheck;

  @NonNull
  public final ToggleButton hourlyAirCheck;

  @NonNull
  public final ImageView hourlyExample;

  @NonNull
  public final ToggleButton hourlyWindCheck;

  /**
   * Only bind calls this, and only after every view has passed its null check.
   */
  private CardSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolbar cardSettingsToolbar, @NonNull ToggleButton dailyAirCheck,
      @NonNull ImageView dailyExample, @NonNull ToggleButton dailyTempCheck,
      @NonNull ToggleButton hourlyAirCheck, @NonNull ImageView hourlyExample,
      @NonNull ToggleButton hourlyWindCheck) {
    this.rootView = rootView;
    this.cardSettingsToolbar = cardSettingsToolbar;
    this.dailyAirCheck = dailyAirCheck;
    this.dailyExample = dailyExample;
    this.dailyTempCheck = dailyTempCheck;
    this.hourlyAirCheck = hourlyAirCheck;
    this.hourlyExample = hourlyExample;
    this.hourlyWindCheck = hourlyWindCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's XML layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the card_settings root itself. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // You are free to modify or remove the body of this method.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the missing view for
    // the message below.
    missingId: {
      id = R.id.card_settings_toolbar;
      CommonToolbar cardSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.daily_air_check;
      // A view found under this id that is not a ToggleButton raises ClassCastException at this
      // assignment, because the return type is inferred.
      ToggleButton dailyAirCheck = ViewBindings.findChildViewById(rootView, id);
      if (dailyAirCheck == null) {
        break missingId;
      }

      id = R.id.daily_example;
      ImageView dailyExample = ViewBindings.findChildViewById(rootView, id);
      if (dailyExample == null) {
        break missingId;
      }

      id = R.id.daily_temp_check;
      ToggleButton dailyTempCheck = ViewBindings.findChildViewById(rootView, id);
      if (dailyTempCheck == null) {
        break missingId;
      }

      id = R.id.hourly_air_check;
      ToggleButton hourlyAirCheck = ViewBindings.findChildViewById(rootView, id);
      if (hourlyAirCheck == null) {
        break missingId;
      }

      id = R.id.hourly_example;
      ImageView hourlyExample = ViewBindings.findChildViewById(rootView, id);
      if (hourlyExample == null) {
        break missingId;
      }

      id = R.id.hourly_wind_check;
      ToggleButton hourlyWindCheck = ViewBindings.findChildViewById(rootView, id);
      if (hourlyWindCheck == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException here
      // even though every child was found.
      return new CardSettingsBinding((LinearLayout) rootView, cardSettingsToolbar, dailyAirCheck,
          dailyExample, dailyTempCheck, hourlyAirCheck, hourlyExample, hourlyWindCheck);
    }
    // Only the first missing id in lookup order is reported. For example, a layout lacking both
    // daily_example and hourly_example yields a message naming daily_example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
