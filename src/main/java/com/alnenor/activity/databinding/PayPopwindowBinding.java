/*
 * Holds typed references to the 16 child views of the pay_popwindow layout that bind looks up,
 * under a RelativeLayout root. inflate creates the tree and passes it to bind. bind checks each id
 * in order and returns a fully filled instance, or throws with the resource name of the first id
 * it could not find. All fields are final and set once, so a binding always refers to a single
 * tree.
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

public final class PayPopwindowBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and bind's cast enforces that type on whatever root it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alipayChecked;

  @NonNull
  public final RelativeLayout alipayContent;

  @NonNull
  public final ImageView alipayLogo;

  @NonNull
  public final TextView aliyayText;

  @NonNull
  public final TextView moneySign;

  @NonNull
  public final TextView payAmount;

  /**
   * Declared as TextView, so bind accepts any view under pay_btn whose class is TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView payBtn;

  @NonNull
  public final RelativeLayout payWindowTop;

  @NonNull
  public final RelativeLayout priceLayout;

  /**
   * Separate from titleSplit below: this field is filled from R.id.split and that one from
   * R.id.title_split.
   */
  @NonNull
  public final RelativeLayout split;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleSplit;

  @NonNull
  public final ImageView weixinChecked;

  @NonNull
  public final RelativeLayout weixinPayContent;

  @NonNull
  public final ImageView weixinPayLogo;

  @NonNull
  public final TextView weixinPayText;

  /**
   * Only assigns; bind passes its arguments in this parameter order, so adding a view means
   * changing both lists together.
   */
  private PayPopwindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alipayChecked,
      @NonNull RelativeLayout alipayContent, @NonNull ImageView alipayLogo,
      @NonNull TextView aliyayText, @NonNull TextView moneySign, @NonNull TextView payAmount,
      @NonNull TextView payBtn, @NonNull RelativeLayout payWindowTop,
      @NonNull RelativeLayout priceLayout, @NonNull RelativeLayout split, @NonNull TextView title,
      @NonNull RelativeLayout titleSplit, @NonNull ImageView weixinChecked,
      @NonNull RelativeLayout weixinPayContent, @NonNull ImageView weixinPayLogo,
      @NonNull TextView weixinPayText) {
    this.rootView = rootView;
    this.alipayChecked = alipayChecked;
    this.alipayContent = alipayContent;
    this.alipayLogo = alipayLogo;
    this.aliyayText = aliyayText;
    this.moneySign = moneySign;
    this.payAmount = payAmount;
    this.payBtn = payBtn;
    this.payWindowTop = payWindowTop;
    this.priceLayout = priceLayout;
    this.split = split;
    this.title = title;
    this.titleSplit = titleSplit;
    this.weixinChecked = weixinChecked;
    this.weixinPayContent = weixinPayContent;
    this.weixinPayLogo = weixinPayLogo;
    this.weixinPayText = weixinPayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static PayPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields parent-appropriate LayoutParams while
    // returning the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.pay_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress, so the exception after the labelled block reports the view
   * that was not found.
   */
  @NonNull
  public static PayPopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for reporting: when several ids are absent, the earliest one in
      // this sequence is the one named in the exception.
      id = R.id.alipay_checked;
      ImageView alipayChecked = ViewBindings.findChildViewById(rootView, id);
      if (alipayChecked == null) {
        break missingId;
      }

      id = R.id.alipay_content;
      RelativeLayout alipayContent = ViewBindings.findChildViewById(rootView, id);
      if (alipayContent == null) {
        break missingId;
      }

      id = R.id.alipay_logo;
      ImageView alipayLogo = ViewBindings.findChildViewById(rootView, id);
      if (alipayLogo == null) {
        break missingId;
      }

      id = R.id.aliyay_text;
      TextView aliyayText = ViewBindings.findChildViewById(rootView, id);
      if (aliyayText == null) {
        break missingId;
      }

      id = R.id.money_sign;
      TextView moneySign = ViewBindings.findChildViewById(rootView, id);
      if (moneySign == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_window_top;
      RelativeLayout payWindowTop = ViewBindings.findChildViewById(rootView, id);
      if (payWindowTop == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.split;
      RelativeLayout split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_split;
      RelativeLayout titleSplit = ViewBindings.findChildViewById(rootView, id);
      if (titleSplit == null) {
        break missingId;
      }

      id = R.id.weixin_checked;
      ImageView weixinChecked = ViewBindings.findChildViewById(rootView, id);
      if (weixinChecked == null) {
        break missingId;
      }

      id = R.id.weixinPay_content;
      RelativeLayout weixinPayContent = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayContent == null) {
        break missingId;
      }

      id = R.id.weixinPay_logo;
      ImageView weixinPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayLogo == null) {
        break missingId;
      }

      id = R.id.weixinPay_text;
      TextView weixinPayText = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayText == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PayPopwindowBinding((RelativeLayout) rootView, alipayChecked, alipayContent,
          alipayLogo, aliyayText, moneySign, payAmount, payBtn, payWindowTop, priceLayout, split,
          title, titleSplit, weixinChecked, weixinPayContent, weixinPayLogo, weixinPayText);
    }
    // Converts the failed id into its resource name so the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
