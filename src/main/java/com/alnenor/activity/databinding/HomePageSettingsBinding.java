/*
 * Binds the home_page_settings layout, a LinearLayout root holding a toggle button and two text
 * labels. inflate builds the tree and passes it to bind, which looks up each child by ID in order
 * and throws before any binding is built, naming the first ID that is missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class HomePageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton homePageToggle;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip2;

  private HomePageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton homePageToggle, @NonNull TextView tip, @NonNull TextView tip2) {
    this.rootView = rootView;
    this.homePageToggle = homePageToggle;
    this.tip = tip;
    this.tip2 = tip2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens on the next line, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_page_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before it can break out, so the code after the block reports
    // exactly the child that was missing; home_page_toggle is checked first, then tip, then tip2.
    missingId: {
      id = R.id.home_page_toggle;
      ToggleButton homePageToggle = ViewBindings.findChildViewById(rootView, id);
      if (homePageToggle == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new HomePageSettingsBinding((LinearLayout) rootView, homePageToggle, tip, tip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
