/*
 * Binds the weather area's pull-to-refresh container and its weather content view. inflate adds
 * the layout into a required parent and binds that parent as the root. bind checks both views in
 * order and throws, naming the first missing ID, so a returned binding always holds two non-null
 * views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.WeatherContentView;

import java.util.Objects;

public final class MainWeatherViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwipeRefreshLayout refreshRoot;

  @NonNull
  public final WeatherContentView weatherContent;

  private MainWeatherViewBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout refreshRoot,
      @NonNull WeatherContentView weatherContent) {
    this.rootView = rootView;
    this.refreshRoot = refreshRoot;
    this.weatherContent = weatherContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    // Attaches the new views to parent directly; the parent is then bound as the root.
    inflater.inflate(R.layout.main_weather_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MainWeatherViewBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Reaching the code after this block means a lookup failed: if refresh_root is found but
    // weather_content is not, id is R.id.weather_content and that name is reported.
    missingId: {
      id = R.id.refresh_root;
      SwipeRefreshLayout refreshRoot = ViewBindings.findChildViewById(rootView, id);
      if (refreshRoot == null) {
        break missingId;
      }

      id = R.id.weather_content;
      WeatherContentView weatherContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherContent == null) {
        break missingId;
      }

      return new MainWeatherViewBinding(rootView, refreshRoot, weatherContent);
    }
    // Resolves the failing ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
