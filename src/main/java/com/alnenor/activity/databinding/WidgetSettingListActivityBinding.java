/*
 * Binds the widget_setting_list_activity layout: a LinearLayout root and two FrameLayout children.
 * inflate creates the tree and calls bind, which looks up both children by id, first widget_set_x1
 * and then widget_set_x2, and throws NullPointerException naming whichever is missing first.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class WidgetSettingListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout widgetSetX1;

  @NonNull
  public final FrameLayout widgetSetX2;

  /**
   * Private, so every instance comes from bind with both children already checked non-null.
   */
  private WidgetSettingListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout widgetSetX1, @NonNull FrameLayout widgetSetX2) {
    this.rootView = rootView;
    this.widgetSetX1 = widgetSetX1;
    this.widgetSetX2 = widgetSetX2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSettingListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the root; it joins parent below only if
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.widget_setting_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // If both children are absent, the block breaks at widget_set_x1, so only that id is reported.
    missingId: {
      id = R.id.widget_set_x1;
      FrameLayout widgetSetX1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetX1 == null) {
        break missingId;
      }

      id = R.id.widget_set_x2;
      FrameLayout widgetSetX2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetX2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new WidgetSettingListActivityBinding((LinearLayout) rootView, widgetSetX1,
          widgetSetX2);
    }
    // Resolves the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
