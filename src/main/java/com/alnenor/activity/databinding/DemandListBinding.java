/*
 * Binds the demand_list layout, exposing eighteen views as final fields: a SwipeRefreshLayout, a
 * ListView, a RotateLoading view, an ImageButton, an ImageView, several RelativeLayout containers,
 * text views and CTextView instances. inflate reads the layout and passes its root to bind. bind
 * walks the ids in a fixed sequence and throws a NullPointerException at the first one it cannot
 * find; otherwise it wraps the root and all views in a holder whose fields never change. The root
 * must be a RelativeLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.victor.loading.rotate.RotateLoading;

/**
 * All eighteen view fields are final and set once by the private constructor, so a binding never
 * mixes views from two different inflations.
 */
public final class DemandListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adCleanTip;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final RelativeLayout bottomBtnLayout;

  @NonNull
  public final TextView demandHelp;

  @NonNull
  public final ListView demandList;

  @NonNull
  public final ImageButton demandListBack;

  /**
   * The refreshing state of this container is left entirely to callers, since nothing in this
   * class touches it.
   */
  @NonNull
  public final SwipeRefreshLayout demandListRefresh;

  @NonNull
  public final TextView demandListTitle;

  /**
   * Its lookup uses the same generic findChildViewById call, so the view at R.id.loading must be
   * of this class or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final RotateLoading loading;

  @NonNull
  public final TextView loadingTip;

  @NonNull
  public final TextView paidCount;

  @NonNull
  public final CTextView refreshSortListBtn;

  @NonNull
  public final ImageView suggestEmptyIcon;

  @NonNull
  public final TextView suggestionEmptyTip;

  @NonNull
  public final TextView summaryPayText;

  @NonNull
  public final TextView title;

  @NonNull
  public final CTextView toDonateButton;

  @NonNull
  public final RelativeLayout userPaidInfo;

  private DemandListBinding(@NonNull RelativeLayout rootView, @NonNull TextView adCleanTip,
      @NonNull RelativeLayout bar, @NonNull RelativeLayout bottomBtnLayout,
      @NonNull TextView demandHelp, @NonNull ListView demandList,
      @NonNull ImageButton demandListBack, @NonNull SwipeRefreshLayout demandListRefresh,
      @NonNull TextView demandListTitle, @NonNull RotateLoading loading, @NonNull TextView loadingTip,
      @NonNull TextView paidCount, @NonNull CTextView refreshSortListBtn,
      @NonNull ImageView suggestEmptyIcon, @NonNull TextView suggestionEmptyTip,
      @NonNull TextView summaryPayText, @NonNull TextView title, @NonNull CTextView toDonateButton,
      @NonNull RelativeLayout userPaidInfo) {
    this.rootView = rootView;
    this.adCleanTip = adCleanTip;
    this.bar = bar;
    this.bottomBtnLayout = bottomBtnLayout;
    this.demandHelp = demandHelp;
    this.demandList = demandList;
    this.demandListBack = demandListBack;
    this.demandListRefresh = demandListRefresh;
    this.demandListTitle = demandListTitle;
    this.loading = loading;
    this.loadingTip = loadingTip;
    this.paidCount = paidCount;
    this.refreshSortListBtn = refreshSortListBtn;
    this.suggestEmptyIcon = suggestEmptyIcon;
    this.suggestionEmptyTip = suggestionEmptyTip;
    this.summaryPayText = summaryPayText;
    this.title = title;
    this.toDonateButton = toDonateButton;
    this.userPaidInfo = userPaidInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemandListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching, if asked for, happens next through addView, so the
    // returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.demand_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemandListBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Ids are checked in this listed order, which decides which one is reported when several are
      // absent.
      id = R.id.ad_clean_tip;
      TextView adCleanTip = ViewBindings.findChildViewById(rootView, id);
      if (adCleanTip == null) {
        break missingId;
      }

      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bottom_btn_layout;
      RelativeLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.demand_help;
      TextView demandHelp = ViewBindings.findChildViewById(rootView, id);
      if (demandHelp == null) {
        break missingId;
      }

      id = R.id.demand_list;
      ListView demandList = ViewBindings.findChildViewById(rootView, id);
      if (demandList == null) {
        break missingId;
      }

      id = R.id.demand_list_back;
      ImageButton demandListBack = ViewBindings.findChildViewById(rootView, id);
      if (demandListBack == null) {
        break missingId;
      }

      id = R.id.demand_list_refresh;
      SwipeRefreshLayout demandListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (demandListRefresh == null) {
        break missingId;
      }

      id = R.id.demand_list_title;
      TextView demandListTitle = ViewBindings.findChildViewById(rootView, id);
      if (demandListTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      RotateLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_tip;
      TextView loadingTip = ViewBindings.findChildViewById(rootView, id);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.paid_count;
      TextView paidCount = ViewBindings.findChildViewById(rootView, id);
      if (paidCount == null) {
        break missingId;
      }

      id = R.id.refresh_sort_list_btn;
      CTextView refreshSortListBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshSortListBtn == null) {
        break missingId;
      }

      id = R.id.suggest_empty_icon;
      ImageView suggestEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestEmptyIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_empty_tip;
      TextView suggestionEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEmptyTip == null) {
        break missingId;
      }

      id = R.id.summary_pay_text;
      TextView summaryPayText = ViewBindings.findChildViewById(rootView, id);
      if (summaryPayText == null) {
        break missingId;
      }

      // R.id.title is also used by the help layout; the lookup searches only under this root, so
      // the two never collide.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_donate_button;
      CTextView toDonateButton = ViewBindings.findChildViewById(rootView, id);
      if (toDonateButton == null) {
        break missingId;
      }

      id = R.id.user_paid_info;
      RelativeLayout userPaidInfo = ViewBindings.findChildViewById(rootView, id);
      if (userPaidInfo == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; many arguments share the TextView type,
      // so their order must match the constructor exactly or views would land in the wrong fields
      // without a compile error.
      return new DemandListBinding((RelativeLayout) rootView, adCleanTip, bar, bottomBtnLayout,
          demandHelp, demandList, demandListBack, demandListRefresh, demandListTitle, loading,
          loadingTip, paidCount, refreshSortListBtn, suggestEmptyIcon, suggestionEmptyTip,
          summaryPayText, title, toDonateButton, userPaidInfo);
    }
    // Worked case: with every view present except paid_count, the first ten lookups pass, id holds
    // R.id.paid_count, and the message ends with that resource's full name in
    // package:id/paid_count form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
