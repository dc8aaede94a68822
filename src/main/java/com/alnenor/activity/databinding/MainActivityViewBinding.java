/*
 * Binds the main screen's views into typed final fields so callers avoid repeated ID lookups.
 * inflate adds the layout's views straight into a caller-supplied parent and then binds that
 * parent, so the parent becomes the root. bind can also be called on any view that already
 * contains these views. Each required view is resolved in a fixed order, and the first one not
 * found aborts binding with an exception naming its ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.BottomSheet;
import com.alnenor.view.DrawerMenu;
import com.alnenor.view.MainLoadingView;
import com.alnenor.view.MainMapView;
import com.alnenor.view.MainTitleView;
import com.alnenor.view.MainWeatherView;

import java.util.Objects;

public final class MainActivityViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was passed to bind; after inflate it
   * is the parent that inflate received.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomSheet bottomSheet;

  @NonNull
  public final DrawerMenu drawermenu;

  @NonNull
  public final FrameLayout flAdContentView;

  @NonNull
  public final MainLoadingView loadingdataLayout;

  @NonNull
  public final RelativeLayout mainContentLayout;

  @NonNull
  public final MainMapView mainMapView;

  @NonNull
  public final MainWeatherView mainWeatherView;

  @NonNull
  public final MainTitleView titlebar;

  /**
   * Private so that only bind creates instances, after every view has been checked as found.
   */
  private MainActivityViewBinding(@NonNull View rootView, @NonNull BottomSheet bottomSheet,
      @NonNull DrawerMenu drawermenu, @NonNull FrameLayout flAdContentView,
      @NonNull MainLoadingView loadingdataLayout, @NonNull RelativeLayout mainContentLayout,
      @NonNull MainMapView mainMapView, @NonNull MainWeatherView mainWeatherView,
      @NonNull MainTitleView titlebar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.drawermenu = drawermenu;
    this.flAdContentView = flAdContentView;
    this.loadingdataLayout = loadingdataLayout;
    this.mainContentLayout = mainContentLayout;
    this.mainMapView = mainMapView;
    this.mainWeatherView = mainWeatherView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout's views are added into it rather than under a new root
   * of their own.
   */
  @NonNull
  public static MainActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent,
    // so no addView call follows.
    inflater.inflate(R.layout.main_activity_view, parent);
    // The parent itself is bound: getRoot() on the result returns the caller's parent, and the
    // lookups search among its children, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static MainActivityViewBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Success returns from inside the block, so the code after it runs only on failure, with id
    // left at the first view not found in this order; later missing views are not reported.
    missingId: {
      id = R.id.bottom_sheet;
      BottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.drawermenu;
      DrawerMenu drawermenu = ViewBindings.findChildViewById(rootView, id);
      if (drawermenu == null) {
        break missingId;
      }

      id = R.id.flAdContentView;
      FrameLayout flAdContentView = ViewBindings.findChildViewById(rootView, id);
      if (flAdContentView == null) {
        break missingId;
      }

      id = R.id.loadingdata_layout;
      MainLoadingView loadingdataLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingdataLayout == null) {
        break missingId;
      }

      id = R.id.main_content_layout;
      RelativeLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.main_map_view;
      MainMapView mainMapView = ViewBindings.findChildViewById(rootView, id);
      if (mainMapView == null) {
        break missingId;
      }

      id = R.id.main_weather_view;
      MainWeatherView mainWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (mainWeatherView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      MainTitleView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new MainActivityViewBinding(rootView, bottomSheet, drawermenu, flAdContentView,
          loadingdataLayout, mainContentLayout, mainMapView, mainWeatherView, titlebar);
    }
    // Converts the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
