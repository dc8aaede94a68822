/*
 * Wraps one inflated widgetx2_notime_layout tree and gives typed references to fifteen public
 * views, one of which is the root itself. Callers either call inflate, which inflates the layout
 * and passes it to bind, or call bind directly on a tree they already hold. bind looks up each
 * child by resource id in a fixed order and throws on the first one that is absent. The resulting
 * object holds only final references, so callers read its fields and never look the views up
 * again.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class Widgetx2NotimeLayoutBinding implements ViewBinding {
  /**
   * This is the same object as widgetBackground, because bind takes both from the root view;
   * getRoot returns it.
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
   * This is not a child view: bind casts the root to RelativeLayout and stores it here, so it
   * refers to the same object as rootView.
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
  public final RelativeLayout widgetTop;

  @NonNull
  public final TextView widgetWeather;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private Widgetx2NotimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull LinearLayout ll, @NonNull ImageView locIcon,
      @NonNull ImageView refreshButton, @NonNull TextView widgetAddress,
      @NonNull RelativeLayout widgetBackground, @NonNull TextView widgetOneHourWeather,
      @NonNull TextView widgetPmDesc, @NonNull ImageView widgetPmIcon,
      @NonNull TextView widgetPublishTime, @NonNull FrameLayout widgetRefreshLayout,
      @NonNull ImageView widgetSkycon, @NonNull TextView widgetTemperature,
      @NonNull RelativeLayout widgetTop, @NonNull TextView widgetWeather) {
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
    this.widgetTop = widgetTop;
    this.widgetWeather = widgetWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied against any parent
   * and the root is left detached for the caller to place.
   */
  @NonNull
  public static Widgetx2NotimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx2NotimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. The add happens just below, and only when asked; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.widgetx2_notime_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so if bind fails, root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static Widgetx2NotimeLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding its resource id.
    int id;
    // Each lookup stores its id first, so when a lookup fails, id names that view. Checks run in
    // field order and stop at the first missing view: if only refresh_button is absent, the three
    // views before it resolve and id holds R.id.refresh_button.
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

      // findChildViewById searches below the root and never matches the root itself, so the root
      // is used directly. The cast throws ClassCastException if the tree's root is not a
      // RelativeLayout.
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

      return new Widgetx2NotimeLayoutBinding((RelativeLayout) rootView, bottomView, ll, locIcon,
          refreshButton, widgetAddress, widgetBackground, widgetOneHourWeather, widgetPmDesc,
          widgetPmIcon, widgetPublishTime, widgetRefreshLayout, widgetSkycon, widgetTemperature,
          widgetTop, widgetWeather);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/refresh_button rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
