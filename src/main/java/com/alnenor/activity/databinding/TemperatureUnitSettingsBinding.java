/*
 * Binds the temperature_unit_settings layout, rooted at a LinearLayout, to typed fields. The
 * layout has a FrameLayout item and an ImageView named as checked for each of Celsius and
 * Fahrenheit, plus a CHelpLineView. The inflate overloads funnel into bind, which resolves the
 * five children by id and either returns a complete binding or throws naming the missing id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CHelpLineView;

public final class TemperatureUnitSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView celsiusChecked;

  @NonNull
  public final FrameLayout celsiusItem;

  @NonNull
  public final ImageView fahrenheitChecked;

  @NonNull
  public final FrameLayout fahrenheitItem;

  @NonNull
  public final CHelpLineView weixinLine;

  private TemperatureUnitSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView celsiusChecked, @NonNull FrameLayout celsiusItem,
      @NonNull ImageView fahrenheitChecked, @NonNull FrameLayout fahrenheitItem,
      @NonNull CHelpLineView weixinLine) {
    this.rootView = rootView;
    this.celsiusChecked = celsiusChecked;
    this.celsiusItem = celsiusItem;
    this.fahrenheitChecked = fahrenheitChecked;
    this.fahrenheitItem = fahrenheitItem;
    this.weixinLine = weixinLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureUnitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureUnitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent only used for LayoutParams; the view is added to parent
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.temperature_unit_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureUnitSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early means some lookup returned null; the lookups run in the
    // order of the fields, and id still holds the id that failed.
    missingId: {
      id = R.id.celsius_checked;
      ImageView celsiusChecked = ViewBindings.findChildViewById(rootView, id);
      if (celsiusChecked == null) {
        break missingId;
      }

      id = R.id.celsius_item;
      FrameLayout celsiusItem = ViewBindings.findChildViewById(rootView, id);
      if (celsiusItem == null) {
        break missingId;
      }

      id = R.id.fahrenheit_checked;
      ImageView fahrenheitChecked = ViewBindings.findChildViewById(rootView, id);
      if (fahrenheitChecked == null) {
        break missingId;
      }

      id = R.id.fahrenheit_item;
      FrameLayout fahrenheitItem = ViewBindings.findChildViewById(rootView, id);
      if (fahrenheitItem == null) {
        break missingId;
      }

      id = R.id.weixin_line;
      CHelpLineView weixinLine = ViewBindings.findChildViewById(rootView, id);
      if (weixinLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is any other type fails
      // with ClassCastException even when all five ids are present.
      return new TemperatureUnitSettingsBinding((LinearLayout) rootView, celsiusChecked, celsiusItem,
          fahrenheitChecked, fahrenheitItem, weixinLine);
    }
    // Reports the failed id by full resource name, e.g. one ending in id/fahrenheit_item when only
    // that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
