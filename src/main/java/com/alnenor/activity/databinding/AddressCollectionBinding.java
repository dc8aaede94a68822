/*
 * Holds typed references to the views of the address_collection layout so callers can reach each
 * one without repeated lookups. Instances come only from bind, which both inflate overloads call
 * after inflating that layout. bind looks up thirteen child ids in a fixed order and passes them
 * to the private constructor. A missing id ends the lookup at once and raises a
 * NullPointerException that names it, so every holder that is built has all its fields set.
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
import com.alnenor.view.CGifView;

public final class AddressCollectionBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and handed out through getRoot; bind casts the given
   * view to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressLabelIm;

  @NonNull
  public final FrameLayout addressLabelLayout;

  @NonNull
  public final ImageView addressLabelRemind;

  @NonNull
  public final LinearLayout addressLabelTextLayout;

  @NonNull
  public final TextView addressLabelTv;

  @NonNull
  public final ImageView currentLocationSign;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final RelativeLayout itemLocationLayout;

  @NonNull
  public final TextView itemLocationSummary;

  @NonNull
  public final TextView itemTemperature;

  @NonNull
  public final LinearLayout itemTemperatureLayout;

  @NonNull
  public final ImageView itemWeatherIcon;

  /**
   * Looked up last, so its absence is reported only when all twelve earlier ids were found.
   */
  @NonNull
  public final CGifView loadingGif;

  /**
   * Private so that bind, after its null checks, is the only way to build an instance; the
   * constructor only stores references and checks nothing itself.
   */
  private AddressCollectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView addressLabelIm,
      @NonNull FrameLayout addressLabelLayout, @NonNull ImageView addressLabelRemind,
      @NonNull LinearLayout addressLabelTextLayout, @NonNull TextView addressLabelTv,
      @NonNull ImageView currentLocationSign, @NonNull TextView itemLocationDetail,
      @NonNull RelativeLayout itemLocationLayout, @NonNull TextView itemLocationSummary,
      @NonNull TextView itemTemperature, @NonNull LinearLayout itemTemperatureLayout,
      @NonNull ImageView itemWeatherIcon, @NonNull CGifView loadingGif) {
    this.rootView = rootView;
    this.addressLabelIm = addressLabelIm;
    this.addressLabelLayout = addressLabelLayout;
    this.addressLabelRemind = addressLabelRemind;
    this.addressLabelTextLayout = addressLabelTextLayout;
    this.addressLabelTv = addressLabelTv;
    this.currentLocationSign = currentLocationSign;
    this.itemLocationDetail = itemLocationDetail;
    this.itemLocationLayout = itemLocationLayout;
    this.itemLocationSummary = itemLocationSummary;
    this.itemTemperature = itemTemperature;
    this.itemTemperatureLayout = itemTemperatureLayout;
    this.itemWeatherIcon = itemWeatherIcon;
    this.loadingGif = loadingGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView by hand lets the parent supply layout params while
    // the flag alone decides attachment; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.address_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is left by break on the first null lookup; reaching its end means every
    // view was found, and the return there skips the throw below.
    missingId: {
      id = R.id.address_label_im;
      ImageView addressLabelIm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelIm == null) {
        break missingId;
      }

      id = R.id.address_label_layout;
      FrameLayout addressLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelLayout == null) {
        break missingId;
      }

      id = R.id.address_label_remind;
      ImageView addressLabelRemind = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelRemind == null) {
        break missingId;
      }

      id = R.id.address_label_text_layout;
      LinearLayout addressLabelTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTextLayout == null) {
        break missingId;
      }

      id = R.id.address_label_tv;
      TextView addressLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTv == null) {
        break missingId;
      }

      id = R.id.currentLocation_sign;
      ImageView currentLocationSign = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationSign == null) {
        break missingId;
      }

      id = R.id.item_location_detail;
      TextView itemLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationDetail == null) {
        break missingId;
      }

      id = R.id.item_location_layout;
      RelativeLayout itemLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationLayout == null) {
        break missingId;
      }

      id = R.id.item_location_summary;
      TextView itemLocationSummary = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationSummary == null) {
        break missingId;
      }

      id = R.id.item_temperature;
      TextView itemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperature == null) {
        break missingId;
      }

      id = R.id.item_temperature_layout;
      LinearLayout itemTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.item_weather_icon;
      ImageView itemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherIcon == null) {
        break missingId;
      }

      id = R.id.loadingGif;
      CGifView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new AddressCollectionBinding((LinearLayout) rootView, addressLabelIm,
          addressLabelLayout, addressLabelRemind, addressLabelTextLayout, addressLabelTv,
          currentLocationSign, itemLocationDetail, itemLocationLayout, itemLocationSummary,
          itemTemperature, itemTemperatureLayout, itemWeatherIcon, loadingGif);
    }
    // Only the first missing id is reported: if both address_label_tv and item_temperature are
    // absent, the lookup order stops at address_label_tv and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
