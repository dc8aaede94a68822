/*
 * Wraps the view tree of R.layout.latest_sponsor_item_left, whose root must be a RelativeLayout,
 * and exposes an ImageView, a TextView and a CTalkTextView found by ID. The inflate overloads
 * create the tree and pass its root to bind, which either returns a fully populated binding or
 * throws naming the first missing ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTalkTextView;

public final class LatestSponsorItemLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customeServiceLogo;

  @NonNull
  public final TextView talkContent;

  /**
   * Typed as CTalkTextView; findChildViewById is generic, so the found view is cast at assignment
   * in bind, and a view of another class under talk_message fails there with ClassCastException.
   */
  @NonNull
  public final CTalkTextView talkMessage;

  private LatestSponsorItemLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customeServiceLogo, @NonNull TextView talkContent,
      @NonNull CTalkTextView talkMessage) {
    this.rootView = rootView;
    this.customeServiceLogo = customeServiceLogo;
    this.talkContent = talkContent;
    this.talkMessage = talkMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestSponsorItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestSponsorItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take its layout params from parent while the
    // inflater returns the root itself, which bind needs; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.latest_sponsor_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestSponsorItemLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // If talk_content is absent, id still holds R.id.talk_content when the break jumps past the
    // return, so the message names talk_content and talk_message is never looked up.
    missingId: {
      id = R.id.custome_service_logo;
      ImageView customeServiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (customeServiceLogo == null) {
        break missingId;
      }

      id = R.id.talk_content;
      TextView talkContent = ViewBindings.findChildViewById(rootView, id);
      if (talkContent == null) {
        break missingId;
      }

      id = R.id.talk_message;
      CTalkTextView talkMessage = ViewBindings.findChildViewById(rootView, id);
      if (talkMessage == null) {
        break missingId;
      }

      return new LatestSponsorItemLeftBinding((RelativeLayout) rootView, customeServiceLogo,
          talkContent, talkMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
