/*
 * Exposes the views of the privacy_protocol_popwindow layout: a RelativeLayout root, a
 * LinearLayout content area, an ImageView for cancel, a TextView for read and a CWebView.
 * Inflation and binding are split so an already inflated tree can be bound directly. bind checks
 * the four children one by one and constructs the holder only after all are found, so every public
 * field is non-null for the holder's lifetime.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CWebView;

public final class PrivacyProtocolPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView privacyProtocolCancel;

  @NonNull
  public final TextView privacyProtocolRead;

  @NonNull
  public final CWebView privacyProtocolWebview;

  /**
   * Only bind calls this constructor, with arguments in the same order as the lookups below.
   */
  private PrivacyProtocolPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView privacyProtocolCancel,
      @NonNull TextView privacyProtocolRead, @NonNull CWebView privacyProtocolWebview) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.privacyProtocolCancel = privacyProtocolCancel;
    this.privacyProtocolRead = privacyProtocolRead;
    this.privacyProtocolWebview = privacyProtocolWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyProtocolPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyProtocolPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; attaching is left to the explicit addView so
    // both overloads share one path into bind.
    View root = inflater.inflate(R.layout.privacy_protocol_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyProtocolPopwindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // When more than one child is missing, the exception names the first one checked,
    // content_layout coming before the cancel, read and webview ids.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_cancel;
      ImageView privacyProtocolCancel = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolCancel == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_read;
      TextView privacyProtocolRead = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolRead == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_webview;
      // The CWebView type is enforced by this assignment, so a plain view under this id throws
      // ClassCastException.
      CWebView privacyProtocolWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolWebview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException even though
      // all four children were found.
      return new PrivacyProtocolPopwindowBinding((RelativeLayout) rootView, contentLayout,
          privacyProtocolCancel, privacyProtocolRead, privacyProtocolWebview);
    }
    // The message ends in the id's type/entry form, for example id/privacy_protocol_read when that
    // TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
