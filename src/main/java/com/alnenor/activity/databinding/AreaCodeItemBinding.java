/*
 * Binds the area_code_item layout: a FrameLayout root holding an ImageView and a TextView. inflate
 * builds the tree and passes its root to bind, which finds both children by id. If one is missing,
 * bind throws a NullPointerException naming the first missing view, so bind never returns a partly
 * filled binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AreaCodeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView areaFlag;

  @NonNull
  public final TextView areaName;

  private AreaCodeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView areaFlag,
      @NonNull TextView areaName) {
    this.rootView = rootView;
    this.areaFlag = areaFlag;
    this.areaName = areaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static AreaCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and addView attaches the root afterwards.
   * Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static AreaCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static AreaCodeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.area_flag;
      ImageView areaFlag = ViewBindings.findChildViewById(rootView, id);
      if (areaFlag == null) {
        break missingId;
      }

      // Looked up after area_flag, so if both views are missing the message names area_flag.
      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      return new AreaCodeItemBinding((FrameLayout) rootView, areaFlag, areaName);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
