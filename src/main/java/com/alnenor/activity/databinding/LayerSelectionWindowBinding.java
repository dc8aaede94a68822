/*
 * Wraps R.layout.layer_selection_window, a ConstraintLayout root, and exposes nineteen children
 * found by ID. They are nine MapLayerItem views, four MapAnimationItem views, three TextViews and
 * three ImageViews. The inflate overloads create the tree and pass its root to bind, which
 * resolves every child in a fixed order. bind either builds the binding through the private
 * constructor or throws naming the first absent ID. The public fields are final and non-null after
 * construction, so holders of the binding reach each item directly.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.MapAnimationItem;
import com.alnenor.view.MapLayerItem;

public final class LayerSelectionWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field, constructor parameter and lookup order all match; adding a child means adding a field,
   * a constructor parameter, an assignment and a lookup with its own null check in bind.
   */
  @NonNull
  public final MapAnimationItem animationLightning;

  @NonNull
  public final ImageView animationTypeHelp;

  @NonNull
  public final TextView animationTypeName;

  @NonNull
  public final MapAnimationItem animationTyphoon;

  @NonNull
  public final MapLayerItem layerCloudiness;

  @NonNull
  public final MapLayerItem layerDew;

  /**
   * layerExplain and mapType are MapAnimationItem views although layerExplain starts with layer
   * like the MapLayerItem fields; each declared type must match the class used in the layout.
   */
  @NonNull
  public final MapAnimationItem layerExplain;

  @NonNull
  public final MapLayerItem layerHumidity;

  @NonNull
  public final MapLayerItem layerRain48h;

  @NonNull
  public final MapLayerItem layerSatellite;

  @NonNull
  public final MapLayerItem layerSatellite3d;

  @NonNull
  public final MapLayerItem layerSatelliteC11;

  @NonNull
  public final MapLayerItem layerTemperature;

  @NonNull
  public final TextView layerType1;

  @NonNull
  public final ImageView layerType1Help;

  @NonNull
  public final TextView layerType2;

  @NonNull
  public final ImageView layerType2Help;

  @NonNull
  public final MapLayerItem layerVisibility;

  @NonNull
  public final MapAnimationItem mapType;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private LayerSelectionWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapAnimationItem animationLightning, @NonNull ImageView animationTypeHelp,
      @NonNull TextView animationTypeName, @NonNull MapAnimationItem animationTyphoon,
      @NonNull MapLayerItem layerCloudiness, @NonNull MapLayerItem layerDew,
      @NonNull MapAnimationItem layerExplain, @NonNull MapLayerItem layerHumidity,
      @NonNull MapLayerItem layerRain48h, @NonNull MapLayerItem layerSatellite,
      @NonNull MapLayerItem layerSatellite3d, @NonNull MapLayerItem layerSatelliteC11,
      @NonNull MapLayerItem layerTemperature, @NonNull TextView layerType1,
      @NonNull ImageView layerType1Help, @NonNull TextView layerType2,
      @NonNull ImageView layerType2Help, @NonNull MapLayerItem layerVisibility,
      @NonNull MapAnimationItem mapType) {
    this.rootView = rootView;
    this.animationLightning = animationLightning;
    this.animationTypeHelp = animationTypeHelp;
    this.animationTypeName = animationTypeName;
    this.animationTyphoon = animationTyphoon;
    this.layerCloudiness = layerCloudiness;
    this.layerDew = layerDew;
    this.layerExplain = layerExplain;
    this.layerHumidity = layerHumidity;
    this.layerRain48h = layerRain48h;
    this.layerSatellite = layerSatellite;
    this.layerSatellite3d = layerSatellite3d;
    this.layerSatelliteC11 = layerSatelliteC11;
    this.layerTemperature = layerTemperature;
    this.layerType1 = layerType1;
    this.layerType1Help = layerType1Help;
    this.layerType2 = layerType2;
    this.layerType2Help = layerType2Help;
    this.layerVisibility = layerVisibility;
    this.mapType = mapType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static LayerSelectionWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it.
   */
  @NonNull
  public static LayerSelectionWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the ConstraintLayout root, while a
    // given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layer_selection_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child, and ClassCastException if a found view or the
   * root has a different type than declared.
   */
  @NonNull
  public static LayerSelectionWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // For example, if layer_rain_48h is absent, the eight lookups before it succeed, id is set to
    // R.id.layer_rain_48h, the null check breaks out, and the message names that ID; the ten later
    // lookups never run.
    missingId: {
      id = R.id.animation_lightning;
      // findChildViewById is generic, so the result is cast to MapAnimationItem at this
      // assignment; a view of another class under this ID fails here rather than at later use.
      MapAnimationItem animationLightning = ViewBindings.findChildViewById(rootView, id);
      if (animationLightning == null) {
        break missingId;
      }

      id = R.id.animation_type_help;
      ImageView animationTypeHelp = ViewBindings.findChildViewById(rootView, id);
      if (animationTypeHelp == null) {
        break missingId;
      }

      id = R.id.animation_type_name;
      TextView animationTypeName = ViewBindings.findChildViewById(rootView, id);
      if (animationTypeName == null) {
        break missingId;
      }

      id = R.id.animation_typhoon;
      MapAnimationItem animationTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (animationTyphoon == null) {
        break missingId;
      }

      id = R.id.layer_cloudiness;
      MapLayerItem layerCloudiness = ViewBindings.findChildViewById(rootView, id);
      if (layerCloudiness == null) {
        break missingId;
      }

      id = R.id.layer_dew;
      MapLayerItem layerDew = ViewBindings.findChildViewById(rootView, id);
      if (layerDew == null) {
        break missingId;
      }

      id = R.id.layer_explain;
      MapAnimationItem layerExplain = ViewBindings.findChildViewById(rootView, id);
      if (layerExplain == null) {
        break missingId;
      }

      id = R.id.layer_humidity;
      MapLayerItem layerHumidity = ViewBindings.findChildViewById(rootView, id);
      if (layerHumidity == null) {
        break missingId;
      }

      id = R.id.layer_rain_48h;
      MapLayerItem layerRain48h = ViewBindings.findChildViewById(rootView, id);
      if (layerRain48h == null) {
        break missingId;
      }

      id = R.id.layer_satellite;
      MapLayerItem layerSatellite = ViewBindings.findChildViewById(rootView, id);
      if (layerSatellite == null) {
        break missingId;
      }

      id = R.id.layer_satellite_3d;
      MapLayerItem layerSatellite3d = ViewBindings.findChildViewById(rootView, id);
      if (layerSatellite3d == null) {
        break missingId;
      }

      id = R.id.layer_satellite_c11;
      MapLayerItem layerSatelliteC11 = ViewBindings.findChildViewById(rootView, id);
      if (layerSatelliteC11 == null) {
        break missingId;
      }

      id = R.id.layer_temperature;
      MapLayerItem layerTemperature = ViewBindings.findChildViewById(rootView, id);
      if (layerTemperature == null) {
        break missingId;
      }

      // Each TextView and its help ImageView are separate lookups, so both views of a pair must be
      // present for bind to succeed.
      id = R.id.layer_type1;
      TextView layerType1 = ViewBindings.findChildViewById(rootView, id);
      if (layerType1 == null) {
        break missingId;
      }

      id = R.id.layer_type1_help;
      ImageView layerType1Help = ViewBindings.findChildViewById(rootView, id);
      if (layerType1Help == null) {
        break missingId;
      }

      id = R.id.layer_type2;
      TextView layerType2 = ViewBindings.findChildViewById(rootView, id);
      if (layerType2 == null) {
        break missingId;
      }

      id = R.id.layer_type2_help;
      ImageView layerType2Help = ViewBindings.findChildViewById(rootView, id);
      if (layerType2Help == null) {
        break missingId;
      }

      id = R.id.layer_visibility;
      MapLayerItem layerVisibility = ViewBindings.findChildViewById(rootView, id);
      if (layerVisibility == null) {
        break missingId;
      }

      id = R.id.map_type;
      MapAnimationItem mapType = ViewBindings.findChildViewById(rootView, id);
      if (mapType == null) {
        break missingId;
      }

      // The root cast runs last, after all nineteen children are resolved.
      return new LayerSelectionWindowBinding((ConstraintLayout) rootView, animationLightning,
          animationTypeHelp, animationTypeName, animationTyphoon, layerCloudiness, layerDew,
          layerExplain, layerHumidity, layerRain48h, layerSatellite, layerSatellite3d,
          layerSatelliteC11, layerTemperature, layerType1, layerType1Help, layerType2, layerType2Help,
          layerVisibility, mapType);
    }
    // getResourceName turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
