/*
 * Collects the map area's layer items, layer menu, layer explanation, video control and map
 * container into typed final fields. inflate adds the layout's views directly into a required
 * parent and binds that parent as the root, so getRoot() returns the caller's own view. bind can
 * also be called on a view that already holds these children. Views are resolved in a fixed order,
 * and the first one not found stops binding with an exception naming its ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.MapLayerExplain;
import com.alnenor.view.MapLayerItem;

import java.util.Objects;

public final class MainMapLayoutBinding implements ViewBinding {
  /**
   * Plain View type because the root is the view handed to bind, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MapLayerItem layerAir;

  @NonNull
  public final MapLayerItem layerRain;

  @NonNull
  public final MapLayerItem layerSatellite;

  @NonNull
  public final CTextView makeVideo;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final MapLayerExplain mapLayerExplain;

  @NonNull
  public final FrameLayout mapLayerMenu;

  /**
   * Private so instances come only from bind, after each lookup has succeeded.
   */
  private MainMapLayoutBinding(@NonNull View rootView, @NonNull MapLayerItem layerAir,
      @NonNull MapLayerItem layerRain, @NonNull MapLayerItem layerSatellite,
      @NonNull CTextView makeVideo, @NonNull FrameLayout map,
      @NonNull MapLayerExplain mapLayerExplain, @NonNull FrameLayout mapLayerMenu) {
    this.rootView = rootView;
    this.layerAir = layerAir;
    this.layerRain = layerRain;
    this.layerSatellite = layerSatellite;
    this.makeVideo = makeVideo;
    this.map = map;
    this.mapLayerExplain = mapLayerExplain;
    this.mapLayerMenu = mapLayerMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with message "parent" before inflating anything.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent directly, because the parent is non-null and this
    // two-argument inflate attaches by default.
    inflater.inflate(R.layout.main_map_layout, parent);
    // Binding parent rather than a new root means the lookups also see any children the parent
    // already had.
    return bind(parent);
  }

  @NonNull
  public static MainMapLayoutBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Success returns inside the block, so reaching the code after it means a lookup failed and id
    // holds that view's ID. Example: if layer_air and layer_rain exist but layer_satellite does
    // not, the exception names layer_satellite.
    missingId: {
      id = R.id.layer_air;
      MapLayerItem layerAir = ViewBindings.findChildViewById(rootView, id);
      if (layerAir == null) {
        break missingId;
      }

      id = R.id.layer_rain;
      MapLayerItem layerRain = ViewBindings.findChildViewById(rootView, id);
      if (layerRain == null) {
        break missingId;
      }

      id = R.id.layer_satellite;
      MapLayerItem layerSatellite = ViewBindings.findChildViewById(rootView, id);
      if (layerSatellite == null) {
        break missingId;
      }

      id = R.id.make_video;
      CTextView makeVideo = ViewBindings.findChildViewById(rootView, id);
      if (makeVideo == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_layer_explain;
      MapLayerExplain mapLayerExplain = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerExplain == null) {
        break missingId;
      }

      id = R.id.map_layer_menu;
      FrameLayout mapLayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerMenu == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new MainMapLayoutBinding(rootView, layerAir, layerRain, layerSatellite, makeVideo, map,
          mapLayerExplain, mapLayerMenu);
    }
    // Turns the numeric ID into a readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
