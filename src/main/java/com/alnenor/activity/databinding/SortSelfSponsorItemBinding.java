/*
 * Binds the sort_self_sponsor_item layout: a RelativeLayout root with a detail layout, a
 * CTextView, a TextView and an image view. inflate builds the tree, may add it to a parent, and
 * hands it to bind; bind can also be used alone on an existing tree. Lookups run in a fixed order,
 * and the first missing id aborts with an exception that names it, so a returned holder has all
 * four fields set.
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

public final class SortSelfSponsorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout sponsorDetailLayout;

  @NonNull
  public final CTextView sponsorSortPosition;

  @NonNull
  public final TextView sponsorTotalAmount;

  @NonNull
  public final ImageView sponsorUser;

  private SortSelfSponsorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sponsorDetailLayout,
      @NonNull CTextView sponsorSortPosition, @NonNull TextView sponsorTotalAmount,
      @NonNull ImageView sponsorUser) {
    this.rootView = rootView;
    this.sponsorDetailLayout = sponsorDetailLayout;
    this.sponsorSortPosition = sponsorSortPosition;
    this.sponsorTotalAmount = sponsorTotalAmount;
    this.sponsorUser = sponsorUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSelfSponsorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSelfSponsorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so parent must not be null when it is true.
    View root = inflater.inflate(R.layout.sort_self_sponsor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSelfSponsorItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports the missing one.
    int id;
    // Each step records its id and then searches; a null result breaks to the exception, and only
    // when all four are found does the block reach its return.
    missingId: {
      id = R.id.sponsor_detail_layout;
      RelativeLayout sponsorDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDetailLayout == null) {
        break missingId;
      }

      id = R.id.sponsor_sort_position;
      CTextView sponsorSortPosition = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSortPosition == null) {
        break missingId;
      }

      id = R.id.sponsor_total_amount;
      TextView sponsorTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (sponsorTotalAmount == null) {
        break missingId;
      }

      id = R.id.sponsor_user;
      ImageView sponsorUser = ViewBindings.findChildViewById(rootView, id);
      if (sponsorUser == null) {
        break missingId;
      }

      return new SortSelfSponsorItemBinding((RelativeLayout) rootView, sponsorDetailLayout,
          sponsorSortPosition, sponsorTotalAmount, sponsorUser);
    }
    // Example: with sponsor_total_amount absent, the two earlier lookups succeed and id is left at
    // R.id.sponsor_total_amount, so that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
