/*
 * Binds the vip_money_recharge_item layout: a RelativeLayout root containing price and money
 * sub-layouts and text views for exchange time, money sign, product tag and spent amount. inflate
 * hands the new root to bind, which checks six child ids in order and throws on the first one
 * absent. The seventh view field is not looked up; it is taken from the root itself.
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

public final class VipMoneyRechargeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exchangeTime;

  @NonNull
  public final RelativeLayout moneyLayout;

  @NonNull
  public final TextView moneySign;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView productTag;

  @NonNull
  public final TextView spendMoney;

  /**
   * Same object as rootView, since bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout vipCmoneyRechargeLayout;

  private VipMoneyRechargeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exchangeTime, @NonNull RelativeLayout moneyLayout,
      @NonNull TextView moneySign, @NonNull RelativeLayout priceLayout,
      @NonNull TextView productTag, @NonNull TextView spendMoney,
      @NonNull RelativeLayout vipCmoneyRechargeLayout) {
    this.rootView = rootView;
    this.exchangeTime = exchangeTime;
    this.moneyLayout = moneyLayout;
    this.moneySign = moneySign;
    this.priceLayout = priceLayout;
    this.productTag = productTag;
    this.spendMoney = spendMoney;
    this.vipCmoneyRechargeLayout = vipCmoneyRechargeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMoneyRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMoneyRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent (possibly null) only shapes the root's layout params; with
    // true it must be non-null for addView.
    View root = inflater.inflate(R.layout.vip_money_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMoneyRechargeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before searching, so a break carries the missing view's id; e.g. a root
    // lacking price_layout stops after three successful lookups with id set to R.id.price_layout.
    missingId: {
      id = R.id.exchange_time;
      TextView exchangeTime = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTime == null) {
        break missingId;
      }

      id = R.id.money_layout;
      RelativeLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.money_sign;
      TextView moneySign = ViewBindings.findChildViewById(rootView, id);
      if (moneySign == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.product_tag;
      TextView productTag = ViewBindings.findChildViewById(rootView, id);
      if (productTag == null) {
        break missingId;
      }

      id = R.id.spend_money;
      TextView spendMoney = ViewBindings.findChildViewById(rootView, id);
      if (spendMoney == null) {
        break missingId;
      }

      // The root is reused here without an id check, so this step cannot break; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vipCmoneyRechargeLayout = (RelativeLayout) rootView;

      return new VipMoneyRechargeItemBinding((RelativeLayout) rootView, exchangeTime, moneyLayout,
          moneySign, priceLayout, productTag, spendMoney, vipCmoneyRechargeLayout);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
