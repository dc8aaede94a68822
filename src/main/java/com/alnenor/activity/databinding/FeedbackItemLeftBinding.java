/*
 * Holds the views of the feedback_item_left row, a RelativeLayout with a logo image, a plain text
 * view and a CTalkTextView message. inflate builds the tree and hands it to bind, and bind looks
 * the three children up in a fixed order. A binding is returned only when all three are found,
 * otherwise it throws with the first missing id.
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

public final class FeedbackItemLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customeServiceLogo;

  @NonNull
  public final TextView talkContent;

  @NonNull
  public final CTalkTextView talkMessage;

  private FeedbackItemLeftBinding(@NonNull RelativeLayout rootView,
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
  public static FeedbackItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes cannot be turned into layout params, so
    // whatever container adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemLeftBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The logo is checked first. If it and the text views are all missing, only the logo's id is
      // named in the error.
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
      // The generic return is cast to CTalkTextView on assignment. A view of another type under
      // this id throws ClassCastException here, not the missing-id error.
      CTalkTextView talkMessage = ViewBindings.findChildViewById(rootView, id);
      if (talkMessage == null) {
        break missingId;
      }

      return new FeedbackItemLeftBinding((RelativeLayout) rootView, customeServiceLogo,
          talkContent, talkMessage);
    }
    // getResourceName gives the full package:type/name form, so the message ends in id/ followed
    // by the child's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
