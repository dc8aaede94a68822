/*
 * Binds the demand_item layout, exposing nine of its views as final fields: layouts, text views,
 * an ImageView and several CTextView instances. Inflation goes through inflate, which leaves
 * attaching to an explicit addView, and then through bind, which checks each id in turn and stops
 * at the first one that is absent. Because bind is static and accepts any view, a caller can also
 * wrap a view inflated elsewhere, as long as its root is a RelativeLayout holding all nine ids.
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

/**
 * Instances exist only through bind, so every field points at a view found under the same root.
 */
public final class DemandItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final RelativeLayout demainDetailLayout;

  @NonNull
  public final CTextView demandStatus;

  @NonNull
  public final TextView demandWords;

  @NonNull
  public final ImageView itemLine;

  @NonNull
  public final TextView sortNumber;

  @NonNull
  public final RelativeLayout supportBtnLayout;

  @NonNull
  public final CTextView supportButton;

  @NonNull
  public final CTextView totalAmount;

  private DemandItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dateLayout,
      @NonNull RelativeLayout demainDetailLayout, @NonNull CTextView demandStatus,
      @NonNull TextView demandWords, @NonNull ImageView itemLine, @NonNull TextView sortNumber,
      @NonNull RelativeLayout supportBtnLayout, @NonNull CTextView supportButton,
      @NonNull CTextView totalAmount) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.demainDetailLayout = demainDetailLayout;
    this.demandStatus = demandStatus;
    this.demandWords = demandWords;
    this.itemLine = itemLine;
    this.sortNumber = sortNumber;
    this.supportBtnLayout = supportBtnLayout;
    this.supportButton = supportButton;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot apply container layout params, so the root keeps the
    // layout's own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater so the inflated root, not the parent, comes
    // back; a given parent is still used to build layout params.
    View root = inflater.inflate(R.layout.demand_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the Nullable annotation only holds when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemandItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.demain_detail_layout;
      RelativeLayout demainDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (demainDetailLayout == null) {
        break missingId;
      }

      id = R.id.demand_status;
      CTextView demandStatus = ViewBindings.findChildViewById(rootView, id);
      if (demandStatus == null) {
        break missingId;
      }

      id = R.id.demand_words;
      TextView demandWords = ViewBindings.findChildViewById(rootView, id);
      if (demandWords == null) {
        break missingId;
      }

      id = R.id.item_line;
      ImageView itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.sort_number;
      TextView sortNumber = ViewBindings.findChildViewById(rootView, id);
      if (sortNumber == null) {
        break missingId;
      }

      id = R.id.support_btn_layout;
      RelativeLayout supportBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportBtnLayout == null) {
        break missingId;
      }

      id = R.id.support_button;
      CTextView supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.total_amount;
      CTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned views; several arguments share a type, so their
      // order must match the constructor's parameters exactly, because a swap would still compile.
      return new DemandItemBinding((RelativeLayout) rootView, dateLayout, demainDetailLayout,
          demandStatus, demandWords, itemLine, sortNumber, supportBtnLayout, supportButton,
          totalAmount);
    }
    // Example: if demand_words is absent, the three earlier lookups succeed, id is left at
    // R.id.demand_words, and the message names that resource; item_line and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
