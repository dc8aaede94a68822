/*
 * Binds the views of aqi_circular_view inside a caller-supplied parent. inflate adds the layout's
 * views straight into parent and then binds parent, so getRoot returns that parent. bind finds a
 * TextView and an AQITextView by id and throws a NullPointerException naming the first one that is
 * missing.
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
import com.alnenor.view.AQITextView;

public final class AqiCircularViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView aqi;

  @NonNull
  public final AQITextView aqiDes;

  private AqiCircularViewBinding(@NonNull View rootView, @NonNull TextView aqi,
      @NonNull AQITextView aqiDes) {
    this.rootView = rootView;
    this.aqi = aqi;
    this.aqiDes = aqiDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AqiCircularViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflated content is attached to parent directly.
    inflater.inflate(R.layout.aqi_circular_view, parent);
    return bind(parent);
  }

  /**
   * No cast is made, so any View containing both ids is accepted as the root.
   */
  @NonNull
  public static AqiCircularViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aqi;
      TextView aqi = ViewBindings.findChildViewById(rootView, id);
      if (aqi == null) {
        break missingId;
      }

      id = R.id.aqi_des;
      // The view under aqi_des must be an AQITextView or a subclass, or this assignment throws
      // ClassCastException.
      AQITextView aqiDes = ViewBindings.findChildViewById(rootView, id);
      if (aqiDes == null) {
        break missingId;
      }

      return new AqiCircularViewBinding(rootView, aqi, aqiDes);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
