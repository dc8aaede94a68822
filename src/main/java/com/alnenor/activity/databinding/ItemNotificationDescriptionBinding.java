/*
 * Binds the item_notification_description layout, a LinearLayout root around one hint label.
 * inflate creates the tree and passes it to bind, which finds the label by ID. With only one
 * required child there is no labeled block, just a single check that throws naming
 * notification_hint when it is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemNotificationDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationHint;

  private ItemNotificationDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationHint) {
    this.rootView = rootView;
    this.notificationHint = notificationHint;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; attaching is done separately so bind sees the
    // layout root, and attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_notification_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationDescriptionBinding bind(@NonNull View rootView) {
    int id = R.id.notification_hint;
    TextView notificationHint = ViewBindings.findChildViewById(rootView, id);
    if (notificationHint == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the passed view to be a LinearLayout, otherwise it throws
    // ClassCastException.
    return new ItemNotificationDescriptionBinding((LinearLayout) rootView, notificationHint);
  }
}
