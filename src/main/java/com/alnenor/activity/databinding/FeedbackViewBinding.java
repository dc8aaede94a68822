/*
 * Holds the views of the feedback_view screen under a LinearLayout root. These are an empty-state
 * icon and tip, a bottom bar, three quick-feedback text views with their tip and container, a send
 * button, a CSendEdit input and the ListView of messages. inflate builds the tree and passes it to
 * bind, which looks up twelve children in a fixed order. bind returns only when every one is
 * found, otherwise it throws naming the first absent id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CSendEdit;

public final class FeedbackViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fbEmptyIcon;

  @NonNull
  public final RelativeLayout feedbackBottom;

  /**
   * Despite its name this field is a RelativeLayout, looked up by the listView id. The ListView
   * itself is talkFbList.
   */
  @NonNull
  public final RelativeLayout listView;

  @NonNull
  public final RelativeLayout quicklyFeedback;

  @NonNull
  public final TextView quicklyFeedbackBad;

  @NonNull
  public final TextView quicklyFeedbackGood;

  @NonNull
  public final TextView quicklyFeedbackSo;

  @NonNull
  public final TextView quicklyFeedbackTip;

  @NonNull
  public final TextView sendFeedback;

  /**
   * Typed as CSendEdit, so a view of another type under send_feedback_input fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final CSendEdit sendFeedbackInput;

  @NonNull
  public final TextView suggestionEmptyTip;

  @NonNull
  public final ListView talkFbList;

  private FeedbackViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView fbEmptyIcon,
      @NonNull RelativeLayout feedbackBottom, @NonNull RelativeLayout listView,
      @NonNull RelativeLayout quicklyFeedback, @NonNull TextView quicklyFeedbackBad,
      @NonNull TextView quicklyFeedbackGood, @NonNull TextView quicklyFeedbackSo,
      @NonNull TextView quicklyFeedbackTip, @NonNull TextView sendFeedback,
      @NonNull CSendEdit sendFeedbackInput, @NonNull TextView suggestionEmptyTip,
      @NonNull ListView talkFbList) {
    this.rootView = rootView;
    this.fbEmptyIcon = fbEmptyIcon;
    this.feedbackBottom = feedbackBottom;
    this.listView = listView;
    this.quicklyFeedback = quicklyFeedback;
    this.quicklyFeedbackBad = quicklyFeedbackBad;
    this.quicklyFeedbackGood = quicklyFeedbackGood;
    this.quicklyFeedbackSo = quicklyFeedbackSo;
    this.quicklyFeedbackTip = quicklyFeedbackTip;
    this.sendFeedback = sendFeedback;
    this.sendFeedbackInput = sendFeedbackInput;
    this.suggestionEmptyTip = suggestionEmptyTip;
    this.talkFbList = talkFbList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be resolved into layout params until a
    // container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand with addView after inflation, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The lookups stop at the first miss. If both send_feedback and talk_fb_list are absent,
      // only send_feedback is reported, because it is checked earlier.
      id = R.id.fb_empty_icon;
      ImageView fbEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (fbEmptyIcon == null) {
        break missingId;
      }

      id = R.id.feedback_bottom;
      RelativeLayout feedbackBottom = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBottom == null) {
        break missingId;
      }

      id = R.id.listView;
      // The generic return is assigned as a RelativeLayout here. A ListView under this id would
      // throw ClassCastException, not the missing-id error.
      RelativeLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.quickly_feedback;
      RelativeLayout quicklyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedback == null) {
        break missingId;
      }

      id = R.id.quickly_feedback_bad;
      TextView quicklyFeedbackBad = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedbackBad == null) {
        break missingId;
      }

      id = R.id.quickly_feedback_good;
      TextView quicklyFeedbackGood = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedbackGood == null) {
        break missingId;
      }

      id = R.id.quickly_feedback_so;
      TextView quicklyFeedbackSo = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedbackSo == null) {
        break missingId;
      }

      id = R.id.quickly_feedback_tip;
      TextView quicklyFeedbackTip = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedbackTip == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      TextView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.send_feedback_input;
      // The assignment casts the found view to CSendEdit, so a mismatched type fails here rather
      // than in the error path below.
      CSendEdit sendFeedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackInput == null) {
        break missingId;
      }

      id = R.id.suggestion_empty_tip;
      TextView suggestionEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEmptyTip == null) {
        break missingId;
      }

      id = R.id.talk_fb_list;
      ListView talkFbList = ViewBindings.findChildViewById(rootView, id);
      if (talkFbList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed. A root of the
      // wrong type therefore surfaces after any missing-child error.
      return new FeedbackViewBinding((LinearLayout) rootView, fbEmptyIcon, feedbackBottom,
          listView, quicklyFeedback, quicklyFeedbackBad, quicklyFeedbackGood, quicklyFeedbackSo,
          quicklyFeedbackTip, sendFeedback, sendFeedbackInput, suggestionEmptyTip, talkFbList);
    }
    // id names the lookup that failed, turned into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
