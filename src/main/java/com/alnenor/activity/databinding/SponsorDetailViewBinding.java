/*
 * Wraps the sponsor_detail_view layout, giving typed access to its RelativeLayout root and twelve
 * child views. Among them are three CRadioButton fields, a RadioGroup and a FrameLayout. Both
 * inflate overloads produce a detached root, optionally add it to a parent, and pass it to bind.
 * bind resolves the twelve ids one after another and constructs the binding only if every lookup
 * succeeds. The first absent id stops the search and is reported by name in a
 * NullPointerException.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CRadioButton;

public final class SponsorDetailViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fbBar;

  @NonNull
  public final ImageView fbEmptyIcon;

  @NonNull
  public final RelativeLayout feedbackBottom;

  @NonNull
  public final CRadioButton latestSponsor;

  /**
   * Typed as a RelativeLayout; bind looks up R.id.listView with that type.
   */
  @NonNull
  public final RelativeLayout listView;

  @NonNull
  public final CRadioButton mySponsor;

  @NonNull
  public final ImageButton sponsorDetailBack;

  @NonNull
  public final FrameLayout sponsorFragments;

  @NonNull
  public final RadioGroup sponsorInfoSwitcher;

  @NonNull
  public final CRadioButton sponsorLead;

  @NonNull
  public final TextView sponsorViewTitle;

  @NonNull
  public final TextView suggestionEmptyTip;

  /**
   * Private, so bind is the single entry point; it supplies each argument only after confirming it
   * is non-null.
   */
  private SponsorDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fbBar, @NonNull ImageView fbEmptyIcon,
      @NonNull RelativeLayout feedbackBottom, @NonNull CRadioButton latestSponsor,
      @NonNull RelativeLayout listView, @NonNull CRadioButton mySponsor,
      @NonNull ImageButton sponsorDetailBack, @NonNull FrameLayout sponsorFragments,
      @NonNull RadioGroup sponsorInfoSwitcher, @NonNull CRadioButton sponsorLead,
      @NonNull TextView sponsorViewTitle, @NonNull TextView suggestionEmptyTip) {
    this.rootView = rootView;
    this.fbBar = fbBar;
    this.fbEmptyIcon = fbEmptyIcon;
    this.feedbackBottom = feedbackBottom;
    this.latestSponsor = latestSponsor;
    this.listView = listView;
    this.mySponsor = mySponsor;
    this.sponsorDetailBack = sponsorDetailBack;
    this.sponsorFragments = sponsorFragments;
    this.sponsorInfoSwitcher = sponsorInfoSwitcher;
    this.sponsorLead = sponsorLead;
    this.sponsorViewTitle = sponsorViewTitle;
    this.suggestionEmptyTip = suggestionEmptyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that takes no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the returned view is the layout root itself.
    // When the caller asked to attach, addView does it after inflation.
    View root = inflater.inflate(R.layout.sponsor_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one, so at a break it holds
    // exactly the id that failed. For instance, if fb_bar, fb_empty_icon and feedback_bottom
    // resolve but latest_sponsor does not, the message names latest_sponsor and the remaining
    // eight ids are never searched.
    missingId: {
      id = R.id.fb_bar;
      RelativeLayout fbBar = ViewBindings.findChildViewById(rootView, id);
      if (fbBar == null) {
        break missingId;
      }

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

      id = R.id.latest_sponsor;
      // findChildViewById is generic, so the target variable decides the result type. If the view
      // under this id has another class, the assignment throws ClassCastException instead of
      // taking the missing-view path.
      CRadioButton latestSponsor = ViewBindings.findChildViewById(rootView, id);
      if (latestSponsor == null) {
        break missingId;
      }

      id = R.id.listView;
      RelativeLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.my_sponsor;
      CRadioButton mySponsor = ViewBindings.findChildViewById(rootView, id);
      if (mySponsor == null) {
        break missingId;
      }

      id = R.id.sponsor_detail_back;
      ImageButton sponsorDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDetailBack == null) {
        break missingId;
      }

      id = R.id.sponsor_fragments;
      FrameLayout sponsorFragments = ViewBindings.findChildViewById(rootView, id);
      if (sponsorFragments == null) {
        break missingId;
      }

      id = R.id.sponsor_info_switcher;
      RadioGroup sponsorInfoSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (sponsorInfoSwitcher == null) {
        break missingId;
      }

      id = R.id.sponsor_lead;
      CRadioButton sponsorLead = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLead == null) {
        break missingId;
      }

      id = R.id.sponsor_view_title;
      TextView sponsorViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (sponsorViewTitle == null) {
        break missingId;
      }

      id = R.id.suggestion_empty_tip;
      TextView suggestionEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEmptyTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new SponsorDetailViewBinding((RelativeLayout) rootView, fbBar, fbEmptyIcon,
          feedbackBottom, latestSponsor, listView, mySponsor, sponsorDetailBack, sponsorFragments,
          sponsorInfoSwitcher, sponsorLead, sponsorViewTitle, suggestionEmptyTip);
    }
    // getResourceName yields the package-qualified name of the failed id, which is appended to the
    // fixed prefix of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
