/*
 * Binds the widget_setting_activity layout, holding its LinearLayout root, three ToggleButtons and
 * two FrameLayouts as typed fields. Both inflate overloads build the tree and hand the root to
 * bind. bind finds the five children by id in a fixed order and throws NullPointerException naming
 * the first id that is absent; if all are found, it passes them to the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class WidgetSettingActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton widgetBackgroundTransparentSwitchBtn;

  @NonNull
  public final ToggleButton widgetClockSwitchBtn;

  @NonNull
  public final ToggleButton widgetDaysSwitchBtn;

  @NonNull
  public final FrameLayout widgetLayout;

  @NonNull
  public final FrameLayout widgetSetDaysLayout;

  private WidgetSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton widgetBackgroundTransparentSwitchBtn,
      @NonNull ToggleButton widgetClockSwitchBtn, @NonNull ToggleButton widgetDaysSwitchBtn,
      @NonNull FrameLayout widgetLayout, @NonNull FrameLayout widgetSetDaysLayout) {
    this.rootView = rootView;
    this.widgetBackgroundTransparentSwitchBtn = widgetBackgroundTransparentSwitchBtn;
    this.widgetClockSwitchBtn = widgetClockSwitchBtn;
    this.widgetDaysSwitchBtn = widgetDaysSwitchBtn;
    this.widgetLayout = widgetLayout;
    this.widgetSetDaysLayout = widgetSetDaysLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to parent below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the failing view's id. When several
    // are missing, the earliest in this order is reported; for example, widget_clock_switch_btn is
    // named ahead of widget_layout.
    missingId: {
      id = R.id.widget_background_transparent_switch_btn;
      ToggleButton widgetBackgroundTransparentSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackgroundTransparentSwitchBtn == null) {
        break missingId;
      }

      id = R.id.widget_clock_switch_btn;
      ToggleButton widgetClockSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetClockSwitchBtn == null) {
        break missingId;
      }

      id = R.id.widget_days_switch_btn;
      ToggleButton widgetDaysSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetDaysSwitchBtn == null) {
        break missingId;
      }

      id = R.id.widget_layout;
      FrameLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayout == null) {
        break missingId;
      }

      id = R.id.widget_set_days_layout;
      FrameLayout widgetSetDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetDaysLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new WidgetSettingActivityBinding((LinearLayout) rootView,
          widgetBackgroundTransparentSwitchBtn, widgetClockSwitchBtn, widgetDaysSwitchBtn,
          widgetLayout, widgetSetDaysLayout);
    }
    // getResourceName turns the id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
