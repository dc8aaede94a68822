/*
 * Binds the hourly_card layout, which is inflated into a container the caller supplies and rooted
 * at it. Its children are air and wind tip labels, an hourly scrolling list, a weather pointer,
 * and sunrise and sunset labels of the CTextView type. inflate requires a non-null parent, adds
 * the layout's views to it and passes parent to bind. bind resolves the six children by ID and
 * stops at the first absent one with an exception naming it, so callers get either every field set
 * or no binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.HourlyWeatherPointer;

import java.util.Objects;

public final class HourlyCardBinding implements ViewBinding {
  /**
   * The container the card was inflated into, typed as View because the caller supplies it;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hourlyCardAirTip;

  @NonNull
  public final TextView hourlyCardWindTip;

  @NonNull
  public final HourlyRecyclerView hourlyHscroll;

  @NonNull
  public final HourlyWeatherPointer hourlyWeatherPointer;

  @NonNull
  public final CTextView sunrise;

  @NonNull
  public final CTextView sunset;

  private HourlyCardBinding(@NonNull View rootView, @NonNull TextView hourlyCardAirTip,
      @NonNull TextView hourlyCardWindTip, @NonNull HourlyRecyclerView hourlyHscroll,
      @NonNull HourlyWeatherPointer hourlyWeatherPointer, @NonNull CTextView sunrise,
      @NonNull CTextView sunset) {
    this.rootView = rootView;
    this.hourlyCardAirTip = hourlyCardAirTip;
    this.hourlyCardWindTip = hourlyCardWindTip;
    this.hourlyHscroll = hourlyHscroll;
    this.hourlyWeatherPointer = hourlyWeatherPointer;
    this.sunrise = sunrise;
    this.sunset = sunset;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HourlyCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent, because the card has no separate
    // root it could be inflated on its own.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hourly_card, parent);
    // bind receives parent, not a view returned by the inflater, so all six lookups run over the
    // views just added to that container.
    return bind(parent);
  }

  @NonNull
  public static HourlyCardBinding bind(@NonNull View rootView) {
    int id;
    // The checks run air tip, wind tip, scroll list, pointer, sunrise, sunset, and id carries the
    // current one out of the block; if only sunset were absent, the message would name sunset.
    missingId: {
      id = R.id.hourly_card_air_tip;
      TextView hourlyCardAirTip = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardAirTip == null) {
        break missingId;
      }

      id = R.id.hourly_card_wind_tip;
      TextView hourlyCardWindTip = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardWindTip == null) {
        break missingId;
      }

      id = R.id.hourly_hscroll;
      HourlyRecyclerView hourlyHscroll = ViewBindings.findChildViewById(rootView, id);
      if (hourlyHscroll == null) {
        break missingId;
      }

      id = R.id.hourly_weather_pointer;
      HourlyWeatherPointer hourlyWeatherPointer = ViewBindings.findChildViewById(rootView, id);
      if (hourlyWeatherPointer == null) {
        break missingId;
      }

      id = R.id.sunrise;
      CTextView sunrise = ViewBindings.findChildViewById(rootView, id);
      if (sunrise == null) {
        break missingId;
      }

      id = R.id.sunset;
      CTextView sunset = ViewBindings.findChildViewById(rootView, id);
      if (sunset == null) {
        break missingId;
      }

      return new HourlyCardBinding(rootView, hourlyCardAirTip, hourlyCardWindTip, hourlyHscroll,
          hourlyWeatherPointer, sunrise, sunset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
