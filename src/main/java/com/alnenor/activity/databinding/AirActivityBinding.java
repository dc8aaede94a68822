/*
 * Gives typed access to the views of the air_activity layout through public final fields, with a
 * LinearLayout as the root. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up fourteen child ids, one after another. Each lookup sets id before searching, so a
 * failure breaks out with id naming the view that was not found and bind throws a
 * NullPointerException with its resource name. Only bind calls the private constructor, so a
 * returned holder always has every field set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AQICircularView;
import com.alnenor.view.CTextView;

public final class AirActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given view to LinearLayout when it stores it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CTextView address;

  @NonNull
  public final AQICircularView aqiView;

  @NonNull
  public final TextView co;

  @NonNull
  public final TextView coTip;

  @NonNull
  public final TextView no2;

  @NonNull
  public final TextView no2Tip;

  @NonNull
  public final TextView o3;

  @NonNull
  public final TextView o3Tip;

  @NonNull
  public final TextView pm10;

  @NonNull
  public final TextView pm10Tip;

  @NonNull
  public final TextView pm25;

  @NonNull
  public final TextView pm25Tip;

  @NonNull
  public final TextView so2;

  @NonNull
  public final TextView so2Tip;

  /**
   * Stores the fourteen views bind found plus the root; private so no instance can skip the
   * lookups in bind.
   */
  private AirActivityBinding(@NonNull LinearLayout rootView, @NonNull CTextView address,
      @NonNull AQICircularView aqiView, @NonNull TextView co, @NonNull TextView coTip,
      @NonNull TextView no2, @NonNull TextView no2Tip, @NonNull TextView o3,
      @NonNull TextView o3Tip, @NonNull TextView pm10, @NonNull TextView pm10Tip,
      @NonNull TextView pm25, @NonNull TextView pm25Tip, @NonNull TextView so2,
      @NonNull TextView so2Tip) {
    this.rootView = rootView;
    this.address = address;
    this.aqiView = aqiView;
    this.co = co;
    this.coTip = coTip;
    this.no2 = no2;
    this.no2Tip = no2Tip;
    this.o3 = o3;
    this.o3Tip = o3Tip;
    this.pm10 = pm10;
    this.pm10Tip = pm10Tip;
    this.pm25 = pm25;
    this.pm25Tip = pm25Tip;
    this.so2 = so2;
    this.so2Tip = so2Tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, not by the inflater; passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.air_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so at most one missing view is
    // found per call.
    missingId: {
      id = R.id.address;
      CTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.aqi_view;
      AQICircularView aqiView = ViewBindings.findChildViewById(rootView, id);
      if (aqiView == null) {
        break missingId;
      }

      id = R.id.co;
      TextView co = ViewBindings.findChildViewById(rootView, id);
      if (co == null) {
        break missingId;
      }

      id = R.id.co_tip;
      TextView coTip = ViewBindings.findChildViewById(rootView, id);
      if (coTip == null) {
        break missingId;
      }

      id = R.id.no2;
      TextView no2 = ViewBindings.findChildViewById(rootView, id);
      if (no2 == null) {
        break missingId;
      }

      id = R.id.no2_tip;
      TextView no2Tip = ViewBindings.findChildViewById(rootView, id);
      if (no2Tip == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView o3 = ViewBindings.findChildViewById(rootView, id);
      if (o3 == null) {
        break missingId;
      }

      id = R.id.o3_tip;
      TextView o3Tip = ViewBindings.findChildViewById(rootView, id);
      if (o3Tip == null) {
        break missingId;
      }

      id = R.id.pm_10;
      TextView pm10 = ViewBindings.findChildViewById(rootView, id);
      if (pm10 == null) {
        break missingId;
      }

      id = R.id.pm_10_tip;
      TextView pm10Tip = ViewBindings.findChildViewById(rootView, id);
      if (pm10Tip == null) {
        break missingId;
      }

      id = R.id.pm_25;
      TextView pm25 = ViewBindings.findChildViewById(rootView, id);
      if (pm25 == null) {
        break missingId;
      }

      id = R.id.pm_25_tip;
      TextView pm25Tip = ViewBindings.findChildViewById(rootView, id);
      if (pm25Tip == null) {
        break missingId;
      }

      id = R.id.so2;
      TextView so2 = ViewBindings.findChildViewById(rootView, id);
      if (so2 == null) {
        break missingId;
      }

      id = R.id.so2_tip;
      TextView so2Tip = ViewBindings.findChildViewById(rootView, id);
      if (so2Tip == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException here.
      return new AirActivityBinding((LinearLayout) rootView, address, aqiView, co, coTip, no2,
          no2Tip, o3, o3Tip, pm10, pm10Tip, pm25, pm25Tip, so2, so2Tip);
    }
    // Resolves the failing id to its resource name for the message, e.g. a missing o3_tip is
    // reported by that name even when so2 and so2_tip are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
