/*
 * Binds the sort_sponsor_item layout: a RelativeLayout root with a date layout, a CTextView for
 * the money amount, two TextViews and an image view. inflate builds the tree detached, may attach
 * it, and passes it to bind. bind can also be called directly on a tree inflated elsewhere. It
 * searches five ids in a fixed order and throws for the first one missing, so a holder is created
 * only with every view present.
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
import com.alnenor.view.CTextView;

public final class SortSponsorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final CTextView sponsorMoney;

  @NonNull
  public final TextView sponsorSortPosition;

  @NonNull
  public final ImageView sponsorUser;

  @NonNull
  public final TextView sponsorWords;

  private SortSponsorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dateLayout, @NonNull CTextView sponsorMoney,
      @NonNull TextView sponsorSortPosition, @NonNull ImageView sponsorUser,
      @NonNull TextView sponsorWords) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.sponsorMoney = sponsorMoney;
    this.sponsorSortPosition = sponsorSortPosition;
    this.sponsorUser = sponsorUser;
    this.sponsorWords = sponsorWords;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSponsorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSponsorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens in the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sort_sponsor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSponsorItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports the missing one.
    int id;
    // The block is left either by the return at its end, once all five lookups succeed, or by a
    // break that falls through to the exception.
    missingId: {
      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.sponsor_money;
      CTextView sponsorMoney = ViewBindings.findChildViewById(rootView, id);
      if (sponsorMoney == null) {
        break missingId;
      }

      id = R.id.sponsor_sort_position;
      TextView sponsorSortPosition = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSortPosition == null) {
        break missingId;
      }

      id = R.id.sponsor_user;
      ImageView sponsorUser = ViewBindings.findChildViewById(rootView, id);
      if (sponsorUser == null) {
        break missingId;
      }

      id = R.id.sponsor_words;
      TextView sponsorWords = ViewBindings.findChildViewById(rootView, id);
      if (sponsorWords == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type, and that check comes only after all five lookups.
      return new SortSponsorItemBinding((RelativeLayout) rootView, dateLayout, sponsorMoney,
          sponsorSortPosition, sponsorUser, sponsorWords);
    }
    // Example: if sponsor_words is missing, the four earlier lookups pass and id remains
    // R.id.sponsor_words, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
