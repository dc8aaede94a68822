/*
 * Binds the views of the widget_5day_x2_layout resource to typed final fields, so callers can
 * reach each child without repeated id lookups. Either inflate overload inflates the layout,
 * optionally adds it to a parent and then hands the root to bind. bind looks up every required
 * child by id and passes them all to the private constructor. The root must be a RelativeLayout,
 * and it serves as both the returned root and widgetBackground. If any required child is absent,
 * bind throws instead of returning a partial binding, so a constructed instance has every field
 * set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Holds immutable references to the inflated views. Instances come only from bind, either directly
 * or through the inflate overloads.
 */
public final class Widget5dayX2LayoutBinding implements ViewBinding {
  /**
   * This is the same object as widgetBackground, stored privately so that getRoot can return it
   * with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView widgetAddress;

  /**
   * This view is not found by id; bind sets it to the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout widgetBackground;

  @NonNull
  public final TextView widgetD2;

  @NonNull
  public final TextView widgetD3;

  @NonNull
  public final TextView widgetD4;

  @NonNull
  public final TextView widgetD5;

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
  public final ImageView widgetSkyconD2;

  @NonNull
  public final ImageView widgetSkyconD3;

  @NonNull
  public final ImageView widgetSkyconD4;

  @NonNull
  public final ImageView widgetSkyconD5;

  @NonNull
  public final TextView widgetTemperature;

  @NonNull
  public final TextView widgetTemperatureD2;

  @NonNull
  public final TextView widgetTemperatureD3;

  @NonNull
  public final TextView widgetTemperatureD4;

  @NonNull
  public final TextView widgetTemperatureD5;

  /**
   * This field and widgetWeekday are TextClock views, which show the current time from the system
   * clock by themselves once attached, so callers need not set their text.
   */
  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final RelativeLayout widgetTop;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextClock widgetWeekday;

  private Widget5dayX2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull LinearLayout ll, @NonNull ImageView locIcon,
      @NonNull ImageView refreshButton, @NonNull TextView widgetAddress,
      @NonNull RelativeLayout widgetBackground, @NonNull TextView widgetD2,
      @NonNull TextView widgetD3, @NonNull TextView widgetD4, @NonNull TextView widgetD5,
      @NonNull TextView widgetOneHourWeather, @NonNull TextView widgetPmDesc,
      @NonNull ImageView widgetPmIcon, @NonNull TextView widgetPublishTime,
      @NonNull FrameLayout widgetRefreshLayout, @NonNull ImageView widgetSkycon,
      @NonNull ImageView widgetSkyconD2, @NonNull ImageView widgetSkyconD3,
      @NonNull ImageView widgetSkyconD4, @NonNull ImageView widgetSkyconD5,
      @NonNull TextView widgetTemperature, @NonNull TextView widgetTemperatureD2,
      @NonNull TextView widgetTemperatureD3, @NonNull TextView widgetTemperatureD4,
      @NonNull TextView widgetTemperatureD5, @NonNull TextClock widgetTime,
      @NonNull RelativeLayout widgetTop, @NonNull TextView widgetWeather,
      @NonNull TextClock widgetWeekday) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ll = ll;
    this.locIcon = locIcon;
    this.refreshButton = refreshButton;
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
    this.widgetD2 = widgetD2;
    this.widgetD3 = widgetD3;
    this.widgetD4 = widgetD4;
    this.widgetD5 = widgetD5;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetPublishTime = widgetPublishTime;
    this.widgetRefreshLayout = widgetRefreshLayout;
    this.widgetSkycon = widgetSkycon;
    this.widgetSkyconD2 = widgetSkyconD2;
    this.widgetSkyconD3 = widgetSkyconD3;
    this.widgetSkyconD4 = widgetSkyconD4;
    this.widgetSkyconD5 = widgetSkyconD5;
    this.widgetTemperature = widgetTemperature;
    this.widgetTemperatureD2 = widgetTemperatureD2;
    this.widgetTemperatureD3 = widgetTemperatureD3;
    this.widgetTemperatureD4 = widgetTemperatureD4;
    this.widgetTemperatureD5 = widgetTemperatureD5;
    this.widgetTime = widgetTime;
    this.widgetTop = widgetTop;
    this.widgetWeather = widgetWeather;
    this.widgetWeekday = widgetWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated top-level RelativeLayout, the same instance exposed as
    // widgetBackground.
    return rootView;
  }

  @NonNull
  public static Widget5dayX2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root element, so the
    // caller must supply layout params before adding the root anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget5dayX2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so the root
    // can be bound. When a parent is given, it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.widget_5day_x2_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; passing null here with true throws
      // NullPointerException at this call, despite the @Nullable parameter.
      parent.addView(root);
    }
    // Binding happens after attachment, so if a required view is missing, the exception is thrown
    // while the root is already added to the parent.
    return bind(root);
  }

  @NonNull
  public static Widget5dayX2LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, and control falls through to the throw below. Lookups run in a fixed order, so the
    // first absent id is the one reported: if both widget_d3 and widget_time are missing, the
    // message names widget_d3.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches the views below rootView and returns null when nothing matches.
      // The result is cast to the declared type, so a view with a matching id but a different
      // class fails with ClassCastException rather than the missing-view error.
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.loc_icon;
      ImageView locIcon = ViewBindings.findChildViewById(rootView, id);
      if (locIcon == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.widget_address;
      TextView widgetAddress = ViewBindings.findChildViewById(rootView, id);
      if (widgetAddress == null) {
        break missingId;
      }

      // The root is reused as widgetBackground instead of being looked up. If the inflated root is
      // not a RelativeLayout, this cast throws ClassCastException before any later lookup runs.
      RelativeLayout widgetBackground = (RelativeLayout) rootView;

      id = R.id.widget_d2;
      TextView widgetD2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetD2 == null) {
        break missingId;
      }

      id = R.id.widget_d3;
      TextView widgetD3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetD3 == null) {
        break missingId;
      }

      id = R.id.widget_d4;
      TextView widgetD4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetD4 == null) {
        break missingId;
      }

      id = R.id.widget_d5;
      TextView widgetD5 = ViewBindings.findChildViewById(rootView, id);
      if (widgetD5 == null) {
        break missingId;
      }

      // Resource ids keep their mixed-case XML names, so this field name is formed from
      // widget_oneHour_weather.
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

      id = R.id.widget_skycon_d2;
      ImageView widgetSkyconD2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconD2 == null) {
        break missingId;
      }

      id = R.id.widget_skycon_d3;
      ImageView widgetSkyconD3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconD3 == null) {
        break missingId;
      }

      id = R.id.widget_skycon_d4;
      ImageView widgetSkyconD4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconD4 == null) {
        break missingId;
      }

      id = R.id.widget_skycon_d5;
      ImageView widgetSkyconD5 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconD5 == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      id = R.id.widget_temperature_d2;
      TextView widgetTemperatureD2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureD2 == null) {
        break missingId;
      }

      id = R.id.widget_temperature_d3;
      TextView widgetTemperatureD3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureD3 == null) {
        break missingId;
      }

      id = R.id.widget_temperature_d4;
      TextView widgetTemperatureD4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureD4 == null) {
        break missingId;
      }

      id = R.id.widget_temperature_d5;
      TextView widgetTemperatureD5 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureD5 == null) {
        break missingId;
      }

      id = R.id.widget_time;
      // TextClock is required here; a plain TextView with this id would fail the cast rather than
      // bind.
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      id = R.id.widget_top;
      RelativeLayout widgetTop = ViewBindings.findChildViewById(rootView, id);
      if (widgetTop == null) {
        break missingId;
      }

      id = R.id.widget_weather;
      TextView widgetWeather = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeather == null) {
        break missingId;
      }

      id = R.id.widget_weekday;
      TextClock widgetWeekday = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeekday == null) {
        break missingId;
      }

      // Control reaches this point only after every lookup above returned non-null. The root is
      // passed as both rootView and widgetBackground, so both fields refer to one view.
      return new Widget5dayX2LayoutBinding((RelativeLayout) rootView, bottomView, ll, locIcon,
          refreshButton, widgetAddress, widgetBackground, widgetD2, widgetD3, widgetD4, widgetD5,
          widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetPublishTime, widgetRefreshLayout,
          widgetSkycon, widgetSkyconD2, widgetSkyconD3, widgetSkyconD4, widgetSkyconD5,
          widgetTemperature, widgetTemperatureD2, widgetTemperatureD3, widgetTemperatureD4,
          widgetTemperatureD5, widgetTime, widgetTop, widgetWeather, widgetWeekday);
    }
    // Converts the numeric id into its full resource name, in package:type/name form, so the
    // message identifies the view by its XML name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; callers receive a NullPointerException naming the first
    // required view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
