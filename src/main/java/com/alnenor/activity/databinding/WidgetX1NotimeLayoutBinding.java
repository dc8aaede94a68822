/*
 * Wraps an inflated widget_x1_notime_layout tree with typed, final references to fourteen of its
 * views plus the root. The inflate overloads build the tree and delegate to bind, which can also
 * be called on a tree inflated elsewhere. bind looks up thirteen children by id in a fixed order
 * and reuses the root as the background view. If any lookup returns null, it stops and throws
 * NullPointerException carrying that id's resource name; otherwise it builds the binding through
 * the private constructor.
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

public final class WidgetX1NotimeLayoutBinding implements ViewBinding {
  /**
   * The RelativeLayout root, exposed through getRoot; widgetBackground holds this same object.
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
   * Filled by bind with the root itself rather than a looked-up child, so it always equals
   * rootView.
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
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private WidgetX1NotimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull LinearLayout ll, @NonNull ImageView locIcon,
      @NonNull ImageView refreshButton, @NonNull TextView widgetAddress,
      @NonNull RelativeLayout widgetBackground, @NonNull TextView widgetOneHourWeather,
      @NonNull TextView widgetPmDesc, @NonNull ImageView widgetPmIcon,
      @NonNull FrameLayout widgetRefreshLayout, @NonNull ImageView widgetSkycon,
      @NonNull TextView widgetTemperature, @NonNull RelativeLayout widgetTop,
      @NonNull TextView widgetWeather) {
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
   * Inflates without a parent and leaves the root detached, so no parent layout params are
   * applied.
   */
  @NonNull
  public static WidgetX1NotimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetX1NotimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; parent only supplies layout params here,
    // and a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_x1_notime_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation makes a layout that lacks any required id fail at once.
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout, or the casts below throw ClassCastException; a
   * missing id throws NullPointerException.
   */
  @NonNull
  public static WidgetX1NotimeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first
    // missing view; with refresh_button and widget_weather both gone, only refresh_button is
    // reported.
    missingId: {
      id = R.id.bottom_view;
      // The search covers the root's descendants only, not the root itself.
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

      // No lookup is needed because the background is the root; this step also does not touch id,
      // so a later break still reports the id of the view that failed.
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

      // Reached only when all thirteen lookups succeeded.
      return new WidgetX1NotimeLayoutBinding((RelativeLayout) rootView, bottomView, ll, locIcon,
          refreshButton, widgetAddress, widgetBackground, widgetOneHourWeather, widgetPmDesc,
          widgetPmIcon, widgetRefreshLayout, widgetSkycon, widgetTemperature, widgetTop,
          widgetWeather);
    }
    // Only a break reaches here; the id is converted to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
