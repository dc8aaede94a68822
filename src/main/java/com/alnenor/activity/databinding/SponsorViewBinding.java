/*
 * Wraps the sponsor_view layout, exposing its RelativeLayout root and ten child views. It has the
 * same lookups as SponsorDetailViewBinding minus latest_sponsor and sponsor_lead. inflate creates
 * a detached root, attaches it only on request, and passes it to bind. bind resolves all ten ids
 * in order and builds the binding only when each is found. The first missing id ends the search
 * with a NullPointerException naming it.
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

public final class SponsorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fbBar;

  @NonNull
  public final ImageView fbEmptyIcon;

  @NonNull
  public final RelativeLayout feedbackBottom;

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
  public final TextView sponsorViewTitle;

  @NonNull
  public final TextView suggestionEmptyTip;

  /**
   * Private, so it is reached only through bind, after every lookup has succeeded.
   */
  private SponsorViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fbBar,
      @NonNull ImageView fbEmptyIcon, @NonNull RelativeLayout feedbackBottom,
      @NonNull RelativeLayout listView, @NonNull CRadioButton mySponsor,
      @NonNull ImageButton sponsorDetailBack, @NonNull FrameLayout sponsorFragments,
      @NonNull RadioGroup sponsorInfoSwitcher, @NonNull TextView sponsorViewTitle,
      @NonNull TextView suggestionEmptyTip) {
    this.rootView = rootView;
    this.fbBar = fbBar;
    this.fbEmptyIcon = fbEmptyIcon;
    this.feedbackBottom = feedbackBottom;
    this.listView = listView;
    this.mySponsor = mySponsor;
    this.sponsorDetailBack = sponsorDetailBack;
    this.sponsorFragments = sponsorFragments;
    this.sponsorInfoSwitcher = sponsorInfoSwitcher;
    this.sponsorViewTitle = sponsorViewTitle;
    this.suggestionEmptyTip = suggestionEmptyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so that root is the layout root. addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.sponsor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id currently being resolved. For example, if the first four succeed and
    // my_sponsor is missing, the break leaves id = R.id.my_sponsor and the five later lookups are
    // skipped.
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

      id = R.id.listView;
      RelativeLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.my_sponsor;
      // The generic lookup result takes the target variable's type. A view of a different class
      // under this id causes ClassCastException here rather than the missing-view error.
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

      // The cast requires a RelativeLayout root; any other root type throws here.
      return new SponsorViewBinding((RelativeLayout) rootView, fbBar, fbEmptyIcon, feedbackBottom,
          listView, mySponsor, sponsorDetailBack, sponsorFragments, sponsorInfoSwitcher,
          sponsorViewTitle, suggestionEmptyTip);
    }
    // The failing id's resource name goes into the message after the fixed prefix, so a layout
    // missing one of the ten views reports which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
