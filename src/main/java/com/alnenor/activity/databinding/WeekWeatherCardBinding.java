/*
 * Gives typed access to the daily pointer, temperature line, horizontal scroller and recycler
 * declared in the week_weather_card layout. The only inflate path places the layout's views inside
 * a required parent and binds that parent as the root. bind refuses to build the holder unless all
 * four ids resolve.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CHorizontalScrollView;
import com.alnenor.view.CWeekTemperatureView;

import java.util.Objects;

public final class WeekWeatherCardBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. Via inflate, that is the container itself rather than a
   * view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dailyPointer;

  @NonNull
  public final CWeekTemperatureView weekTempLine;

  @NonNull
  public final CHorizontalScrollView weeklyHscroll;

  @NonNull
  public final RecyclerView weeklyRecycler;

  private WeekWeatherCardBinding(@NonNull View rootView, @NonNull View dailyPointer,
      @NonNull CWeekTemperatureView weekTempLine, @NonNull CHorizontalScrollView weeklyHscroll,
      @NonNull RecyclerView weeklyRecycler) {
    this.rootView = rootView;
    this.dailyPointer = dailyPointer;
    this.weekTempLine = weekTempLine;
    this.weeklyHscroll = weeklyHscroll;
    this.weeklyRecycler = weeklyRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekWeatherCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // Attaches into parent, because the root argument is non-null. This is why the next line binds
    // parent instead of the inflater's return value.
    inflater.inflate(R.layout.week_weather_card, parent);
    return bind(parent);
  }

  @NonNull
  public static WeekWeatherCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order daily_pointer, week_temp_line, weekly_hscroll, weekly_recycler. id
    // always holds the one being tried, so a break reports the first absent view.
    missingId: {
      id = R.id.daily_pointer;
      View dailyPointer = ViewBindings.findChildViewById(rootView, id);
      if (dailyPointer == null) {
        break missingId;
      }

      id = R.id.week_temp_line;
      CWeekTemperatureView weekTempLine = ViewBindings.findChildViewById(rootView, id);
      if (weekTempLine == null) {
        break missingId;
      }

      id = R.id.weekly_hscroll;
      CHorizontalScrollView weeklyHscroll = ViewBindings.findChildViewById(rootView, id);
      if (weeklyHscroll == null) {
        break missingId;
      }

      id = R.id.weekly_recycler;
      RecyclerView weeklyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weeklyRecycler == null) {
        break missingId;
      }

      return new WeekWeatherCardBinding(rootView, dailyPointer, weekTempLine, weeklyHscroll,
          weeklyRecycler);
    }
    // Example: if week_temp_line is absent, daily_pointer passes and id holds R.id.week_temp_line
    // at the break. Its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
