/*
 * Holds the single text view of the feedback_item_time row under its RelativeLayout root. inflate
 * builds the tree and passes it to bind, which throws if the talk_message child is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class FeedbackItemTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView talkMessage;

  private FeedbackItemTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView talkMessage) {
    this.rootView = rootView;
    this.talkMessage = talkMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its layout_ attributes until a
    // container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.feedback_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemTimeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.talk_message;
      // Here talk_message is looked up as a plain TextView. In the two feedback row bindings the
      // same id is a CTalkTextView.
      TextView talkMessage = ViewBindings.findChildViewById(rootView, id);
      if (talkMessage == null) {
        break missingId;
      }

      return new FeedbackItemTimeBinding((RelativeLayout) rootView, talkMessage);
    }
    // With only one lookup, the name reported is always the talk_message id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
