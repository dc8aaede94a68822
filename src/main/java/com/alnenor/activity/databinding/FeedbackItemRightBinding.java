/*
 * Holds the views of the feedback_item_right row, a RelativeLayout with a text view and a
 * CTalkTextView message but no logo. inflate builds the tree from its layout and hands it to bind,
 * which returns a binding only when both children are present.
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
import com.alnenor.view.CTalkTextView;

public final class FeedbackItemRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView talkContent;

  @NonNull
  public final CTalkTextView talkMessage;

  private FeedbackItemRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView talkContent,
      @NonNull CTalkTextView talkMessage) {
    this.rootView = rootView;
    this.talkContent = talkContent;
    this.talkMessage = talkMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. With attachToParent true the root is added
    // afterward through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemRightBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.talk_content;
      TextView talkContent = ViewBindings.findChildViewById(rootView, id);
      if (talkContent == null) {
        break missingId;
      }

      id = R.id.talk_message;
      // If the message view has another type under this id, the cast on assignment throws
      // ClassCastException instead of the missing-id error.
      CTalkTextView talkMessage = ViewBindings.findChildViewById(rootView, id);
      if (talkMessage == null) {
        break missingId;
      }

      // The root cast comes only after both lookups succeed, so a root of the wrong type is
      // reported after any missing child.
      return new FeedbackItemRightBinding((RelativeLayout) rootView, talkContent, talkMessage);
    }
    // id still holds the id of the lookup that failed, for example talk_message when talk_content
    // was found but the message was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
