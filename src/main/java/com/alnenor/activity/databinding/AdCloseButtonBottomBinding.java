/*
 * Wraps the ad_close_button_bottom layout: its root FrameLayout is exposed both through getRoot
 * and as adCloseButton, and a CTextView child is found by id. The child id matches the one
 * ad_close_button uses, so the same constant serves both layouts. inflate creates the tree and
 * passes its root to bind, which casts the root, looks up the child, and throws naming the id if
 * it is absent.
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

public final class AdCloseButtonBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up: bind casts the root itself into this field.
   */
  @NonNull
  public final FrameLayout adCloseButton;

  @NonNull
  public final CTextView adCloseButtonText;

  private AdCloseButtonBottomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adCloseButton, @NonNull CTextView adCloseButtonText) {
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
  public static AdCloseButtonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCloseButtonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root, which bind needs;
    // attachToParent true then adds it with addView and fails on a null parent.
    View root = inflater.inflate(R.layout.ad_close_button_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCloseButtonBottomBinding bind(@NonNull View rootView) {
    // Cast happens before the lookup, so a non-FrameLayout root throws ClassCastException instead
    // of the missing-view exception.
    FrameLayout adCloseButton = (FrameLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_close_button_text;
      CTextView adCloseButtonText = ViewBindings.findChildViewById(rootView, id);
      if (adCloseButtonText == null) {
        break missingId;
      }

      return new AdCloseButtonBottomBinding((FrameLayout) rootView, adCloseButton, adCloseButtonText);
    }
    // Only reached after the break, so id is ad_close_button_text and the message gives its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
