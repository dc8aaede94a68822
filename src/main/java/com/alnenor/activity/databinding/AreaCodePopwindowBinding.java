/*
 * Binds the area_code_popwindow layout, a FrameLayout root with one ListView. inflate builds the
 * tree and passes the root to bind. bind looks up the list by id and wraps it with the root, or
 * throws a NullPointerException naming area_code_list if the list is not found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AreaCodePopwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView areaCodeList;

  private AreaCodePopwindowBinding(@NonNull FrameLayout rootView, @NonNull ListView areaCodeList) {
    this.rootView = rootView;
    this.areaCodeList = areaCodeList;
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
  public static AreaCodePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and addView attaches the root afterwards.
   * Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static AreaCodePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_code_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaCodePopwindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.area_code_list;
      ListView areaCodeList = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeList == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new AreaCodePopwindowBinding((FrameLayout) rootView, areaCodeList);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
