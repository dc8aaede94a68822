/*
 * Binds the pay_tip layout: a RelativeLayout root plus four child views found by id. inflate
 * builds the tree and passes it to bind. bind looks up each id in order and either returns a
 * binding with all four views set or throws, naming the first id it did not find.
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

public final class PayTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paySuccessTip;

  @NonNull
  public final TextView payTipConfirm;

  @NonNull
  public final TextView payTipThanks;

  /**
   * A RelativeLayout of its own, looked up under R.id.tip separately from the root held in
   * rootView.
   */
  @NonNull
  public final RelativeLayout tip;

  private PayTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView paySuccessTip,
      @NonNull TextView payTipConfirm, @NonNull TextView payTipThanks,
      @NonNull RelativeLayout tip) {
    this.rootView = rootView;
    this.paySuccessTip = paySuccessTip;
    this.payTipConfirm = payTipConfirm;
    this.payTipThanks = payTipThanks;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static PayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayTipBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the exception after the block names the one that
    // failed.
    int id;
    missingId: {
      id = R.id.pay_success_tip;
      TextView paySuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessTip == null) {
        break missingId;
      }

      id = R.id.pay_tip_confirm;
      TextView payTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (payTipConfirm == null) {
        break missingId;
      }

      id = R.id.pay_tip_thanks;
      TextView payTipThanks = ViewBindings.findChildViewById(rootView, id);
      if (payTipThanks == null) {
        break missingId;
      }

      id = R.id.tip;
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // all four lookups succeed.
      return new PayTipBinding((RelativeLayout) rootView, paySuccessTip, payTipConfirm,
          payTipThanks, tip);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
