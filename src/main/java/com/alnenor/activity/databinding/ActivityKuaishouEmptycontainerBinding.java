/*
 * Binds its layout: a FrameLayout root with a back ImageView, an inner FrameLayout container, four
 * status TextViews and a LinearLayout. inflate creates the tree and passes it to bind, which
 * resolves all seven children by id and builds the binding only when each one exists. The inner
 * container is exposed as a plain FrameLayout, so callers can add their own child views to it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivityKuaishouEmptycontainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Distinct from rootView although both are FrameLayouts; it is the child with id container, not
   * the root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView itemPageStatus;

  @NonNull
  public final TextView itemPosition;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final TextView itemVideoStatus;

  @NonNull
  public final LinearLayout testFloatingLayout;

  private ActivityKuaishouEmptycontainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout container,
      @NonNull TextView itemPageStatus, @NonNull TextView itemPosition, @NonNull TextView itemType,
      @NonNull TextView itemVideoStatus, @NonNull LinearLayout testFloatingLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.itemPageStatus = itemPageStatus;
    this.itemPosition = itemPosition;
    this.itemType = itemType;
    this.itemVideoStatus = itemVideoStatus;
    this.testFloatingLayout = testFloatingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKuaishouEmptycontainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKuaishouEmptycontainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets it supply layout params for the root; attaching is deferred to
    // addView so it happens only when asked.
    View root = inflater.inflate(R.layout.activity_kuaishou_emptycontainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKuaishouEmptycontainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_page_status;
      TextView itemPageStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemPageStatus == null) {
        break missingId;
      }

      id = R.id.item_position;
      TextView itemPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemPosition == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.item_video_status;
      TextView itemVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoStatus == null) {
        break missingId;
      }

      // Last lookup; if only test_floating_layout is missing, the six earlier views are found but
      // discarded, and id names test_floating_layout in the exception.
      id = R.id.test_floating_layout;
      LinearLayout testFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (testFloatingLayout == null) {
        break missingId;
      }

      // The seven children are passed in the same order as the constructor's parameters; the root
      // cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityKuaishouEmptycontainerBinding((FrameLayout) rootView, backButton, container,
          itemPageStatus, itemPosition, itemType, itemVideoStatus, testFloatingLayout);
    }
    // Reached only through a break, with id left at the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
