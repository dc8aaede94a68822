/*
 * Binds the item_typhoon_description layout, a LinearLayout root with one CTextView found by the
 * typhoon_describe ID. inflate builds the tree, attaches it to parent only when asked, and passes
 * the layout root to bind, which checks for that single child and throws naming its ID when it is
 * missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class ItemTyphoonDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CTextView typhoonDescribe;

  private ItemTyphoonDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull CTextView typhoonDescribe) {
    this.rootView = rootView;
    this.typhoonDescribe = typhoonDescribe;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTyphoonDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTyphoonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching gives the root layout parameters while
    // keeping the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_typhoon_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTyphoonDescriptionBinding bind(@NonNull View rootView) {
    int id = R.id.typhoon_describe;
    CTextView typhoonDescribe = ViewBindings.findChildViewById(rootView, id);
    if (typhoonDescribe == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast only succeeds when the given view is a LinearLayout; a different root type throws
    // ClassCastException.
    return new ItemTyphoonDescriptionBinding((LinearLayout) rootView, typhoonDescribe);
  }
}
