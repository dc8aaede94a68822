/*
 * Binds the title_address layout, a LinearLayout root holding an ImageView curLocButton and a
 * CTextView location. bind looks up those two children by id and exposes the root twice, as
 * getRoot and as titleAddressLayout. A missing child throws a NullPointerException naming its id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class TitleAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView curLocButton;

  @NonNull
  public final CTextView location;

  @NonNull
  public final LinearLayout titleAddressLayout;

  private TitleAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView curLocButton,
      @NonNull CTextView location, @NonNull LinearLayout titleAddressLayout) {
    this.rootView = rootView;
    this.curLocButton = curLocButton;
    this.location = location;
    this.titleAddressLayout = titleAddressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned, not parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.title_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // curLocButton is resolved before location, so it is reported first when both are missing.
      id = R.id.curLocButton;
      ImageView curLocButton = ViewBindings.findChildViewById(rootView, id);
      if (curLocButton == null) {
        break missingId;
      }

      id = R.id.location;
      CTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // titleAddressLayout is not looked up but taken from rootView itself, so it and getRoot
      // refer to the same LinearLayout.
      LinearLayout titleAddressLayout = (LinearLayout) rootView;

      // Both LinearLayout arguments come from the same rootView, so a root that is not a
      // LinearLayout fails with ClassCastException before the constructor runs.
      return new TitleAddressBinding((LinearLayout) rootView, curLocButton, location,
          titleAddressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
