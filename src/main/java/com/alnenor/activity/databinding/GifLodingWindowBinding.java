/*
 * Holds the GIF loading window views under a FrameLayout root, which is also exposed as
 * gifLodingLayout. These are a cancel text, a description text and a progress text. inflate builds
 * the tree from gif_loding_window and passes it to bind. bind looks the children up in order and
 * throws with the first missing id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class GifLodingWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelShareGif;

  @NonNull
  public final TextView gifDescribe;

  /**
   * This is the same object as rootView, obtained in bind by casting the root rather than by
   * searching its children.
   */
  @NonNull
  public final FrameLayout gifLodingLayout;

  @NonNull
  public final TextView gifProgress;

  private GifLodingWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelShareGif,
      @NonNull TextView gifDescribe, @NonNull FrameLayout gifLodingLayout,
      @NonNull TextView gifProgress) {
    this.rootView = rootView;
    this.cancelShareGif = cancelShareGif;
    this.gifDescribe = gifDescribe;
    this.gifLodingLayout = gifLodingLayout;
    this.gifProgress = gifProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifLodingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifLodingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.gif_loding_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifLodingWindowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.cancel_share_gif;
      TextView cancelShareGif = ViewBindings.findChildViewById(rootView, id);
      if (cancelShareGif == null) {
        break missingId;
      }

      id = R.id.gif_describe;
      TextView gifDescribe = ViewBindings.findChildViewById(rootView, id);
      if (gifDescribe == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a FrameLayout passes the first two
      // lookups and only then throws ClassCastException. If cancel_share_gif is missing, the
      // missing-id error comes first instead.
      FrameLayout gifLodingLayout = (FrameLayout) rootView;

      id = R.id.gif_progress;
      TextView gifProgress = ViewBindings.findChildViewById(rootView, id);
      if (gifProgress == null) {
        break missingId;
      }

      return new GifLodingWindowBinding((FrameLayout) rootView, cancelShareGif, gifDescribe,
          gifLodingLayout, gifProgress);
    }
    // id is the failed lookup's id, for example gif_progress when both earlier children were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
