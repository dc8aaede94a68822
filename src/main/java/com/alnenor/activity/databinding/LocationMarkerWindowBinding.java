/*
 * Binds a small RelativeLayout window that shows an image and two text views. The inflate
 * overloads create the tree and pass its root to bind. bind fetches each child by id in turn and,
 * once all three are found, casts the root and wraps the views; otherwise it throws with the
 * missing view's resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LocationMarkerWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemLine;

  @NonNull
  public final TextView markerLocation;

  @NonNull
  public final TextView markerTemp;

  private LocationMarkerWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemLine, @NonNull TextView markerLocation, @NonNull TextView markerTemp) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.markerLocation = markerLocation;
    this.markerTemp = markerTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationMarkerWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller decides whether and where the root is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMarkerWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so bind always receives the new root;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.location_marker_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMarkerWindowBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.item_line;
      ImageView itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.marker_location;
      TextView markerLocation = ViewBindings.findChildViewById(rootView, id);
      if (markerLocation == null) {
        break missingId;
      }

      id = R.id.marker_temp;
      TextView markerTemp = ViewBindings.findChildViewById(rootView, id);
      if (markerTemp == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new LocationMarkerWindowBinding((RelativeLayout) rootView, itemLine, markerLocation,
          markerTemp);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
