/*
 * Binds the text_toast_tiper layout: a RelativeLayout root holding a RelativeLayout tip with a
 * TextView tip1. bind resolves tip and then tip1, and throws naming whichever is missing first.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class TextToastTiperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView tip1;

  private TextToastTiperBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tip,
      @NonNull TextView tip1) {
    this.rootView = rootView;
    this.tip = tip;
    this.tip1 = tip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToastTiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToastTiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, not parent; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.text_toast_tiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToastTiperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tip;
      // tip is looked up by id under the root, so it is a separate view from rootView even though
      // both are RelativeLayouts.
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      // Fails with ClassCastException when rootView is not a RelativeLayout.
      return new TextToastTiperBinding((RelativeLayout) rootView, tip, tip1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
