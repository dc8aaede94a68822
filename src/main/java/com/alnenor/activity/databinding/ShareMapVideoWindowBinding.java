/*
 * Wraps the share_map_video_window layout in a typed holder for its LinearLayout root, an image
 * view and a share text view. Callers either inflate the layout, which passes the new tree on to
 * bind, or call bind on a tree they already hold. bind resolves each child by id and builds the
 * holder only once every lookup succeeds. Because the fields are final, a holder keeps pointing at
 * the views it was bound to.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ShareMapVideoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView shareButton;

  private ShareMapVideoWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.image = image;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMapVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMapVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done in the next step; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_map_video_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMapVideoWindowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports the missing one.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new ShareMapVideoWindowBinding((LinearLayout) rootView, image, shareButton);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
