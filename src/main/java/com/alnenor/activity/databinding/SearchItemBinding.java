/*
 * Binds the search_item layout, giving typed access to a LinearLayout root and seven descendants,
 * including the CTextView and CGifView types from com.alnenor.view. The inflate overloads inflate
 * the layout detached, optionally add it to a parent, and pass the root to bind. bind resolves all
 * seven views by ID in declaration order and constructs the binding only if every one is found.
 * Because the constructor is private, bind is the only path to an instance, so each public field
 * is non-null for its lifetime.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CGifView;
import com.alnenor.view.CTextView;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemLocationDetail;

  @NonNull
  public final LinearLayout itemLocationLayout;

  @NonNull
  public final CTextView itemLocationSummary;

  @NonNull
  public final TextView itemTemperature;

  @NonNull
  public final LinearLayout itemTemperatureLayout;

  @NonNull
  public final ImageView itemWeatherIcon;

  @NonNull
  public final CGifView loadingGif;

  private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemLocationDetail,
      @NonNull LinearLayout itemLocationLayout, @NonNull CTextView itemLocationSummary,
      @NonNull TextView itemTemperature, @NonNull LinearLayout itemTemperatureLayout,
      @NonNull ImageView itemWeatherIcon, @NonNull CGifView loadingGif) {
    this.rootView = rootView;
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
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached. The root's layout_ attributes are not turned
    // into layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id already naming the view that was
    // not found. For example, if only loadingGif is absent, the first six lookups succeed and the
    // message reports the loadingGif resource name.
    missingId: {
      id = R.id.item_location_detail;
      TextView itemLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationDetail == null) {
        break missingId;
      }

      id = R.id.item_location_layout;
      LinearLayout itemLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationLayout == null) {
        break missingId;
      }

      id = R.id.item_location_summary;
      // Assigning the lookup to a CTextView means the view at this ID must be that class or a
      // subclass. A plain TextView there would throw ClassCastException on this assignment rather
      // than take the missing-view path.
      CTextView itemLocationSummary = ViewBindings.findChildViewById(rootView, id);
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

      return new SearchItemBinding((LinearLayout) rootView, itemLocationDetail, itemLocationLayout,
          itemLocationSummary, itemTemperature, itemTemperatureLayout, itemWeatherIcon, loadingGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
