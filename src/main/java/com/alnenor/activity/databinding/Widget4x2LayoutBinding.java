/*
 * Holds typed references to the views of the widget4x2_layout layout: a RelativeLayout root and
 * seventeen public views, including ll, locIcon, widgetAddress, widgetWeather and two TextClock
 * fields. inflate creates the tree and hands its root to bind. bind resolves sixteen children by
 * id and takes widgetBackground from the root. It builds the holder only if every lookup succeeds;
 * otherwise it throws with the missing view's resource name. Fields are final and set once in the
 * private constructor, so a holder stays tied to the tree it was bound to.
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

public final class Widget4x2LayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets this field and widgetBackground to the same object.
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
   * Always the root itself, never a child found by id.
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
  public final RelativeLayout widgetTop;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextClock widgetWeekday;

  private Widget4x2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull LinearLayout ll, @NonNull ImageView locIcon,
      @NonNull ImageView refreshButton, @NonNull TextView widgetAddress,
      @NonNull RelativeLayout widgetBackground, @NonNull TextView widgetOneHourWeather,
      @NonNull TextView widgetPmDesc, @NonNull ImageView widgetPmIcon,
      @NonNull TextView widgetPublishTime, @NonNull FrameLayout widgetRefreshLayout,
      @NonNull ImageView widgetSkycon, @NonNull TextView widgetTemperature,
      @NonNull TextClock widgetTime, @NonNull RelativeLayout widgetTop,
      @NonNull TextView widgetWeather, @NonNull TextClock widgetWeekday) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ll = ll;
    this.locIcon = locIcon;
    this.refreshButton = refreshButton;
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetPublishTime = widgetPublishTime;
    this.widgetRefreshLayout = widgetRefreshLayout;
    this.widgetSkycon = widgetSkycon;
    this.widgetTemperature = widgetTemperature;
    this.widgetTime = widgetTime;
    this.widgetTop = widgetTop;
    this.widgetWeather = widgetWeather;
    this.widgetWeekday = widgetWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget4x2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built without layout params from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget4x2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view. parent is passed only so the
    // inflater can build layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.widget4x2_layout, parent, false);
    // Callers passing true must supply a parent, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget4x2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id on the first missing view. Later
    // views are not checked once one fails.
    missingId: {
      id = R.id.bottom_view;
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

      // The cast comes after five lookups. A root that is not a RelativeLayout fails here with
      // ClassCastException only if bottom_view through widget_address were all found.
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

      // Reached only after all sixteen lookups succeed. The root is cast again for rootView and is
      // also passed as widgetBackground.
      return new Widget4x2LayoutBinding((RelativeLayout) rootView, bottomView, ll, locIcon,
          refreshButton, widgetAddress, widgetBackground, widgetOneHourWeather, widgetPmDesc,
          widgetPmIcon, widgetPublishTime, widgetRefreshLayout, widgetSkycon, widgetTemperature,
          widgetTime, widgetTop, widgetWeather, widgetWeekday);
    }
    // Example: with every view present except widget_weather, the fourteen lookups before it pass
    // and id holds R.id.widget_weather at the break. Its resource name becomes the end of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
