/*
 * Binds the notification_card layout by inflating it directly into a caller-supplied parent and
 * treating that parent as the root. getRoot therefore returns the caller's own ViewGroup rather
 * than a new view. bind finds the Banner and the title TextView by id beneath it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.youth.banner.Banner;

public final class NotificationCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvTitle;

  private NotificationCardBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null, so this check fails fast with a message naming
    // the argument before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why there is no
    // attachToParent flag and why bind receives parent rather than the inflated result.
    inflater.inflate(R.layout.notification_card, parent);
    return bind(parent);
  }

  @NonNull
  public static NotificationCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed because the root field is typed View, so any view holding both children
      // can be bound.
      return new NotificationCardBinding(rootView, banner, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
