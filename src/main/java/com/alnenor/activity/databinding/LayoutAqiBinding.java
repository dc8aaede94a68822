/*
 * Binds the children that R.layout.layout_aqi adds into an existing parent, exposing two TextViews
 * with IDs aqi and subAqi. The layout has no root of its own here. The parent serves as the
 * binding's root, so getRoot returns the container passed to inflate.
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

import java.util.Objects;

public final class LayoutAqiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView aqi;

  @NonNull
  public final TextView subAqi;

  private LayoutAqiBinding(@NonNull View rootView, @NonNull TextView aqi,
      @NonNull TextView subAqi) {
    this.rootView = rootView;
    this.aqi = aqi;
    this.subAqi = subAqi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required, and a null one fails at once with a NullPointerException carrying the
   * message parent; the inflater attaches the layout to parent, and bind then searches parent for
   * aqi and subAqi.
   */
  @NonNull
  public static LayoutAqiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_aqi, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAqiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.aqi;
      TextView aqi = ViewBindings.findChildViewById(rootView, id);
      if (aqi == null) {
        break missingId;
      }

      id = R.id.subAqi;
      TextView subAqi = ViewBindings.findChildViewById(rootView, id);
      if (subAqi == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, since the root is whatever container the
      // views were added to.
      return new LayoutAqiBinding(rootView, aqi, subAqi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
