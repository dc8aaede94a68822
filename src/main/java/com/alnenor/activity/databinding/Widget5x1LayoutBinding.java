/*
 * Binds the views of the widget5x1 layout, including three TextClock views, to typed fields so
 * callers can update the widget directly. The inflate overloads create the view tree and pass its
 * root to bind. bind looks up 14 required child ids in order, reuses the root itself as the
 * background, and passes everything to the private constructor. If any id is absent, bind throws
 * an exception naming it, and no binding object is built.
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
 * Holds 15 public view references: 14 found by id and widgetBackground, which is the root.
 */
public final class Widget5x1LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView refreshButton;

  /**
   * Filled from the root cast to RelativeLayout, not from a child id.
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

  /**
   * widgetTime, widgetTimeAa and widgetWeekday are typed TextClock, so a plain TextView under
   * those ids would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final TextClock widgetTimeAa;

  @NonNull
  public final RelativeLayout widgetTop;

  @NonNull
  public final TextClock widgetWeekday;

  /**
   * Private, so only bind creates instances; no null checks here because bind has already
   * confirmed each view.
   */
  private Widget5x1LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull LinearLayout ll,
      @NonNull ImageView refreshButton, @NonNull RelativeLayout widgetBackground,
      @NonNull TextView widgetOneHourWeather, @NonNull TextView widgetPmDesc,
      @NonNull ImageView widgetPmIcon, @NonNull TextView widgetPublishTime,
      @NonNull FrameLayout widgetRefreshLayout, @NonNull ImageView widgetSkycon,
      @NonNull TextView widgetTemperature, @NonNull TextClock widgetTime,
      @NonNull TextClock widgetTimeAa, @NonNull RelativeLayout widgetTop,
      @NonNull TextClock widgetWeekday) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ll = ll;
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
  public static Widget5x1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget5x1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, which only supplies layout params; the manual
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget5x1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayout root. Example: if widget_time is missing, ten lookups succeed, the
   * eleventh returns null with id set to R.id.widget_time, and the exception names that id.
   */
  @NonNull
  public static Widget5x1LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return to the exception code; falling out of the block is impossible
    // otherwise.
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

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a non-RelativeLayout root fails here if the first
      // three ids were found.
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

      // The root is passed both as rootView and, through widgetBackground, as a field, giving two
      // names for one view.
      return new Widget5x1LayoutBinding((RelativeLayout) rootView, bottomView, ll, refreshButton,
          widgetBackground, widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetPublishTime,
          widgetRefreshLayout, widgetSkycon, widgetTemperature, widgetTime, widgetTimeAa,
          widgetTop, widgetWeekday);
    }
    // id was assigned just before the failed lookup, so this resolves the missing view's name
    // rather than the last one found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
