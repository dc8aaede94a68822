/*
 * Wraps the ad_close_button layout, whose root FrameLayout is itself exposed as adCloseButton
 * alongside a CTextView child found by id. inflate builds the tree and hands the root to bind;
 * bind casts the root first, then looks up the one child and throws with its resource name if it
 * is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class AdCloseButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind does not look it up by id.
   */
  @NonNull
  public final FrameLayout adCloseButton;

  @NonNull
  public final CTextView adCloseButtonText;

  private AdCloseButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adCloseButton,
      @NonNull CTextView adCloseButtonText) {
    this.rootView = rootView;
    this.adCloseButton = adCloseButton;
    this.adCloseButtonText = adCloseButtonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root so bind can cast it;
    // attaching happens afterwards via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCloseButtonBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before the missing-view check is reached.
    FrameLayout adCloseButton = (FrameLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_close_button_text;
      CTextView adCloseButtonText = ViewBindings.findChildViewById(rootView, id);
      if (adCloseButtonText == null) {
        break missingId;
      }

      return new AdCloseButtonBinding((FrameLayout) rootView, adCloseButton, adCloseButtonText);
    }
    // Reached only through the break, with id still holding ad_close_button_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
