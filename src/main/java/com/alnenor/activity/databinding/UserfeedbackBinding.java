/*
 * Binds the userfeedback layout, giving typed access to an input LinearLayout and a reply ListView
 * beneath a RelativeLayout root. inflate creates the tree and delegates to bind, which resolves
 * both ids in turn and throws if either is missing, so callers get either a complete holder or an
 * exception.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class UserfeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fbInputLayout;

  @NonNull
  public final ListView fbReplyList;

  private UserfeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fbInputLayout, @NonNull ListView fbReplyList) {
    this.rootView = rootView;
    this.fbInputLayout = fbInputLayout;
    this.fbReplyList = fbReplyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserfeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent, so the root is neither attached nor given layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userfeedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserfeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup; if fb_input_layout is found but fb_reply_list is not, the
    // break leaves id as R.id.fb_reply_list.
    missingId: {
      id = R.id.fb_input_layout;
      LinearLayout fbInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbInputLayout == null) {
        break missingId;
      }

      id = R.id.fb_reply_list;
      ListView fbReplyList = ViewBindings.findChildViewById(rootView, id);
      if (fbReplyList == null) {
        break missingId;
      }

      return new UserfeedbackBinding((RelativeLayout) rootView, fbInputLayout, fbReplyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view; the first missing id's
    // resource name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
