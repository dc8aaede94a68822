/*
 * Holds typed references to the views of the widget4x1_layout layout: a RelativeLayout root and
 * fourteen public views, three of them TextClock fields. inflate creates the tree and passes its
 * root to bind. bind resolves thirteen children by id, takes widgetBackground from the root
 * itself, and builds the holder only if all thirteen are present. Every reference is final and
 * assigned once by the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class Widget4x1LayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind uses rootView to fill both this field and widgetBackground, so
   * the two refer to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final ImageView refreshButton;

  /**
   * Never looked up by id. bind fills it by casting rootView, so it is always the root rather than
   * a child.
   */
  @NonNull
  public final RelativeLayout widgetBackground;

  @NonNull
  public final TextView widgetOneHourWeather;

  @NonNull
  public final TextView widgetPmDesc;

  @NonNull
  public final ImageView widgetPmIcon;

  @NonNull
  public final TextView widgetPublishTime;

  @NonNull
  public final FrameLayout widgetRefreshLayout;

  @NonNull
  public final ImageView widgetSkycon;

  @NonNull
  public final TextView widgetTemperature;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final TextClock widgetTimeAa;

  @NonNull
  public final RelativeLayout widgetTop;

  @NonNull
  public final TextClock widgetWeekday;

  private Widget4x1LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull ImageView refreshButton,
      @NonNull RelativeLayout widgetBackground, @NonNull TextView widgetOneHourWeather,
      @NonNull TextView widgetPmDesc, @NonNull ImageView widgetPmIcon,
      @NonNull TextView widgetPublishTime, @NonNull FrameLayout widgetRefreshLayout,
      @NonNull ImageView widgetSkycon, @NonNull TextView widgetTemperature,
      @NonNull TextClock widgetTime, @NonNull TextClock widgetTimeAa,
      @NonNull RelativeLayout widgetTop, @NonNull TextClock widgetWeekday) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.refreshButton = refreshButton;
    this.widgetBackground = widgetBackground;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetPublishTime = widgetPublishTime;
    this.widgetRefreshLayout = widgetRefreshLayout;
    this.widgetSkycon = widgetSkycon;
    this.widgetTemperature = widgetTemperature;
    this.widgetTime = widgetTime;
    this.widgetTimeAa = widgetTimeAa;
    this.widgetTop = widgetTop;
    this.widgetWeekday = widgetWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget4x1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget4x1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, so the value passed
    // to bind is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.widget4x1_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget4x1LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's resource id, so breaking out leaves id on the
    // first missing view. The checks run in field order.
    missingId: {
      id = R.id.bottom_view;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout fails here with
      // ClassCastException before the remaining ids are checked. id is not changed, because
      // nothing is searched.
      RelativeLayout widgetBackground = (RelativeLayout) rootView;

      id = R.id.widget_oneHour_weather;
      TextView widgetOneHourWeather = ViewBindings.findChildViewById(rootView, id);
      if (widgetOneHourWeather == null) {
        break missingId;
      }

      id = R.id.widget_pm_desc;
      TextView widgetPmDesc = ViewBindings.findChildViewById(rootView, id);
      if (widgetPmDesc == null) {
        break missingId;
      }

      id = R.id.widget_pm_icon;
      ImageView widgetPmIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetPmIcon == null) {
        break missingId;
      }

      id = R.id.widget_publish_time;
      TextView widgetPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetPublishTime == null) {
        break missingId;
      }

      id = R.id.widget_refresh_layout;
      FrameLayout widgetRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshLayout == null) {
        break missingId;
      }

      id = R.id.widget_skycon;
      ImageView widgetSkycon = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkycon == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      id = R.id.widget_time_aa;
      TextClock widgetTimeAa = ViewBindings.findChildViewById(rootView, id);
      if (widgetTimeAa == null) {
        break missingId;
      }

      id = R.id.widget_top;
      RelativeLayout widgetTop = ViewBindings.findChildViewById(rootView, id);
      if (widgetTop == null) {
        break missingId;
      }

      id = R.id.widget_weekday;
      TextClock widgetWeekday = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeekday == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. rootView and widgetBackground are passed
      // as the same RelativeLayout.
      return new Widget4x1LayoutBinding((RelativeLayout) rootView, bottomView, refreshButton,
          widgetBackground, widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetPublishTime,
          widgetRefreshLayout, widgetSkycon, widgetTemperature, widgetTime, widgetTimeAa, widgetTop,
          widgetWeekday);
    }
    // Example: if widget_time_aa is missing, the ten lookups before it pass and id holds
    // R.id.widget_time_aa at the break. Its resource name goes into the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
