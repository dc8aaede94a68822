/*
 * Binds the views of the widget_5day_x2_notime layout to typed fields, so callers can fill the
 * widget without repeated id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves each required child id in a fixed order and hands the results to the
 * private constructor. The binding only holds references, and the views stay owned by the inflated
 * tree or by the parent they were added to. If any id is absent, binding stops with an exception
 * naming that id, so no half-filled binding is returned.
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

/**
 * Of the 28 public fields, 27 come from id lookups under the root; widgetBackground is the root
 * itself.
 */
public final class Widget5dayX2NotimeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView widgetAddress;

  /**
   * Not looked up by id: bind casts the root to RelativeLayout and stores it here, so changing
   * this view changes getRoot's view.
   */
  @NonNull
  public final RelativeLayout widgetBackground;

  /**
   * widgetD2 to widgetD5 line up by suffix with widgetSkyconD2 to D5 and widgetTemperatureD2 to
   * D5, each set coming from ids with the same _d2 to _d5 endings.
   */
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

  @NonNull
  public final RelativeLayout widgetTop;

  @NonNull
  public final TextView widgetWeather;

  /**
   * Private, so instances come only from bind; it stores references without checking them and
   * relies on bind having found every view.
   */
  private Widget5dayX2NotimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull LinearLayout ll,
      @NonNull LinearLayout llLocation, @NonNull ImageView locIcon,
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
      @NonNull TextView widgetTemperatureD5, @NonNull RelativeLayout widgetTop,
      @NonNull TextView widgetWeather) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ll = ll;
    this.llLocation = llLocation;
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
    this.widgetTop = widgetTop;
    this.widgetWeather = widgetWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding, letting generic code get the top view without knowing this class.
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a container; this is the same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static Widget5dayX2NotimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget5dayX2NotimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built from it, but attachToRoot is
    // false and attaching is done by hand below; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_5day_x2_notime_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the lookups see the same tree whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that holds every listed id. Example: if widget_pm_icon is
   * absent, the first 12 lookups (bottom_view through widget_pm_desc) succeed, the 13th returns
   * null, and the message ends with that id's resource name.
   */
  @NonNull
  public static Widget5dayX2NotimeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the block only
    // finishes normally through the return.
    missingId: {
      id = R.id.bottom_view;
      // The lookup result is assigned to the declared view type, so a view of another class under
      // this id throws ClassCastException instead of returning null.
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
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

      // The cast happens after six lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only if those six ids were found first.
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

      // The root is cast again here, so the rootView and widgetBackground fields end up referring
      // to the same view.
      return new Widget5dayX2NotimeLayoutBinding((RelativeLayout) rootView, bottomView, ll,
          llLocation, locIcon, refreshButton, widgetAddress, widgetBackground, widgetD2,
          widgetD3, widgetD4, widgetD5, widgetOneHourWeather, widgetPmDesc, widgetPmIcon,
          widgetPublishTime, widgetRefreshLayout, widgetSkycon, widgetSkyconD2, widgetSkyconD3,
          widgetSkyconD4, widgetSkyconD5, widgetTemperature, widgetTemperatureD2,
          widgetTemperatureD3, widgetTemperatureD4, widgetTemperatureD5, widgetTop, widgetWeather);
    }
    // id still holds the value set just before the failed lookup, so the name reported is the one
    // that was missing; getResourceName turns it into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
