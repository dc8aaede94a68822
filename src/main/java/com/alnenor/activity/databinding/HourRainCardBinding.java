/*
 * Binds the hour_rain_card layout, whose views are inflated straight into a container the caller
 * supplies: a rain curve view, a no-rain hint with its frame, and a rain hint. Unlike the bindings
 * with a three-argument inflate, this one always attaches and then binds the parent itself, so the
 * parent becomes the root. bind checks the four children in order and throws on the first absent
 * ID, naming it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.HourRainCurveView;

import java.util.Objects;

public final class HourRainCardBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in rather than a type fixed by
   * the layout, so bind performs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HourRainCurveView hourRainCurve;

  @NonNull
  public final TextView norainHint;

  @NonNull
  public final FrameLayout norainLayout;

  @NonNull
  public final TextView rainHint;

  private HourRainCardBinding(@NonNull View rootView, @NonNull HourRainCurveView hourRainCurve,
      @NonNull TextView norainHint, @NonNull FrameLayout norainLayout, @NonNull TextView rainHint) {
    this.rootView = rootView;
    this.hourRainCurve = hourRainCurve;
    this.norainHint = norainHint;
    this.norainLayout = norainLayout;
    this.rainHint = rainHint;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HourRainCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, since this layout can only
    // be inflated into an existing container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // called on parent to search among them.
    inflater.inflate(R.layout.hour_rain_card, parent);
    return bind(parent);
  }

  @NonNull
  public static HourRainCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hour_rain_curve;
      HourRainCurveView hourRainCurve = ViewBindings.findChildViewById(rootView, id);
      if (hourRainCurve == null) {
        break missingId;
      }

      id = R.id.norain_hint;
      TextView norainHint = ViewBindings.findChildViewById(rootView, id);
      if (norainHint == null) {
        break missingId;
      }

      id = R.id.norain_layout;
      FrameLayout norainLayout = ViewBindings.findChildViewById(rootView, id);
      if (norainLayout == null) {
        break missingId;
      }

      id = R.id.rain_hint;
      TextView rainHint = ViewBindings.findChildViewById(rootView, id);
      if (rainHint == null) {
        break missingId;
      }

      return new HourRainCardBinding(rootView, hourRainCurve, norainHint, norainLayout, rainHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
