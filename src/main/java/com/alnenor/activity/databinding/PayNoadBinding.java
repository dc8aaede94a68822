/*
 * Holds typed references to the 29 child views of the pay_noad layout that bind looks up, plus its
 * LinearLayout root, so callers read fields instead of searching the tree. Either inflate overload
 * builds the view tree and hands it to bind, or an existing tree goes straight to bind. bind looks
 * up each required id in a fixed order and either builds an instance or throws, naming the first
 * id it could not find. Once built, an instance does not change: every field is final, non-null
 * and refers into the one tree returned by getRoot.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CHelpLineView;
import com.alnenor.view.CSendEdit;
import com.alnenor.view.CTextView;
import com.alnenor.view.WheelView;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every instance
 * has passed all of bind's lookups.
 */
public final class PayNoadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the single root accessor required by
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adCleanTip;

  @NonNull
  public final ImageView alipayChecked;

  @NonNull
  public final RelativeLayout alipayContent;

  @NonNull
  public final CHelpLineView alipayLine;

  @NonNull
  public final ImageView alipayLogo;

  @NonNull
  public final RelativeLayout alipayRow;

  /**
   * Filled from R.id.aliyay_text in bind, so renaming either the field or the id means changing
   * both.
   */
  @NonNull
  public final TextView aliyayText;

  @NonNull
  public final CSendEdit demandInput;

  @NonNull
  public final CTextView demandTip;

  @NonNull
  public final CHelpLineView line1;

  @NonNull
  public final CHelpLineView line2;

  @NonNull
  public final TextView paidCount;

  @NonNull
  public final RelativeLayout paidThanks;

  @NonNull
  public final TextView payCountTip;

  @NonNull
  public final TextView payNoadChoosePayType;

  @NonNull
  public final ScrollView payTypeScroll;

  @NonNull
  public final TextView showSponsorDetail;

  @NonNull
  public final TextView summaryPayText;

  @NonNull
  public final RelativeLayout userPaidInfo;

  @NonNull
  public final ImageView weixinChecked;

  @NonNull
  public final CHelpLineView weixinLine;

  @NonNull
  public final RelativeLayout weixinPayContent;

  @NonNull
  public final ImageView weixinPayLogo;

  @NonNull
  public final TextView weixinPayText;

  @NonNull
  public final RelativeLayout weixinpayRow;

  /**
   * Distinct from wheelView below: wheel is the LinearLayout under R.id.wheel, while wheelView
   * comes from R.id.wheel_view.
   */
  @NonNull
  public final LinearLayout wheel;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final RelativeLayout wordsLayout;

  @NonNull
  public final TextView wordsTip;

  /**
   * Only stores references and does no lookups or checks, so the non-null guarantee rests on bind
   * having found every view first.
   */
  private PayNoadBinding(@NonNull LinearLayout rootView, @NonNull TextView adCleanTip,
      @NonNull ImageView alipayChecked, @NonNull RelativeLayout alipayContent,
      @NonNull CHelpLineView alipayLine, @NonNull ImageView alipayLogo,
      @NonNull RelativeLayout alipayRow, @NonNull TextView aliyayText,
      @NonNull CSendEdit demandInput, @NonNull CTextView demandTip, @NonNull CHelpLineView line1,
      @NonNull CHelpLineView line2, @NonNull TextView paidCount,
      @NonNull RelativeLayout paidThanks, @NonNull TextView payCountTip,
      @NonNull TextView payNoadChoosePayType, @NonNull ScrollView payTypeScroll,
      @NonNull TextView showSponsorDetail, @NonNull TextView summaryPayText,
      @NonNull RelativeLayout userPaidInfo, @NonNull ImageView weixinChecked,
      @NonNull CHelpLineView weixinLine, @NonNull RelativeLayout weixinPayContent,
      @NonNull ImageView weixinPayLogo, @NonNull TextView weixinPayText,
      @NonNull RelativeLayout weixinpayRow, @NonNull LinearLayout wheel,
      @NonNull WheelView wheelView, @NonNull RelativeLayout wordsLayout,
      @NonNull TextView wordsTip) {
    this.rootView = rootView;
    this.adCleanTip = adCleanTip;
    this.alipayChecked = alipayChecked;
    this.alipayContent = alipayContent;
    this.alipayLine = alipayLine;
    this.alipayLogo = alipayLogo;
    this.alipayRow = alipayRow;
    this.aliyayText = aliyayText;
    this.demandInput = demandInput;
    this.demandTip = demandTip;
    this.line1 = line1;
    this.line2 = line2;
    this.paidCount = paidCount;
    this.paidThanks = paidThanks;
    this.payCountTip = payCountTip;
    this.payNoadChoosePayType = payNoadChoosePayType;
    this.payTypeScroll = payTypeScroll;
    this.showSponsorDetail = showSponsorDetail;
    this.summaryPayText = summaryPayText;
    this.userPaidInfo = userPaidInfo;
    this.weixinChecked = weixinChecked;
    this.weixinLine = weixinLine;
    this.weixinPayContent = weixinPayContent;
    this.weixinPayLogo = weixinPayLogo;
    this.weixinPayText = weixinPayText;
    this.weixinpayRow = weixinpayRow;
    this.wheel = wheel;
    this.wheelView = wheelView;
    this.wordsLayout = wordsLayout;
    this.wordsTip = wordsTip;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrowly so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build LayoutParams from, so the root's layout_
   * attributes are ignored and the view is left detached for the caller to place.
   */
  @NonNull
  public static PayNoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it.
   */
  @NonNull
  public static PayNoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to
    // parent and still return the inflated root; inflating with attach set to true would return
    // parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.pay_noad, parent, false);
    // Attaching by hand keeps the binding's root the inflated view, whether or not it is added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayNoadBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after an early exit it names exactly
    // the view that was not found.
    int id;
    // The labelled block gives every failed lookup one exit: a break skips the constructor call
    // and falls through to the exception below, while full success returns from inside the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; if ad_clean_tip and wheel_view
      // were both absent, only ad_clean_tip would be reported.
      id = R.id.ad_clean_tip;
      TextView adCleanTip = ViewBindings.findChildViewById(rootView, id);
      if (adCleanTip == null) {
        break missingId;
      }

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

      id = R.id.alipay_line;
      CHelpLineView alipayLine = ViewBindings.findChildViewById(rootView, id);
      if (alipayLine == null) {
        break missingId;
      }

      id = R.id.alipay_logo;
      ImageView alipayLogo = ViewBindings.findChildViewById(rootView, id);
      if (alipayLogo == null) {
        break missingId;
      }

      id = R.id.alipay_row;
      RelativeLayout alipayRow = ViewBindings.findChildViewById(rootView, id);
      if (alipayRow == null) {
        break missingId;
      }

      id = R.id.aliyay_text;
      TextView aliyayText = ViewBindings.findChildViewById(rootView, id);
      if (aliyayText == null) {
        break missingId;
      }

      // The generic return of findChildViewById is checked against CSendEdit on assignment, so a
      // view of another class under this id raises ClassCastException instead of the missing-id
      // exception.
      id = R.id.demand_input;
      CSendEdit demandInput = ViewBindings.findChildViewById(rootView, id);
      if (demandInput == null) {
        break missingId;
      }

      id = R.id.demand_tip;
      CTextView demandTip = ViewBindings.findChildViewById(rootView, id);
      if (demandTip == null) {
        break missingId;
      }

      id = R.id.line1;
      CHelpLineView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      CHelpLineView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.paid_count;
      TextView paidCount = ViewBindings.findChildViewById(rootView, id);
      if (paidCount == null) {
        break missingId;
      }

      id = R.id.paid_thanks;
      RelativeLayout paidThanks = ViewBindings.findChildViewById(rootView, id);
      if (paidThanks == null) {
        break missingId;
      }

      id = R.id.pay_count_tip;
      TextView payCountTip = ViewBindings.findChildViewById(rootView, id);
      if (payCountTip == null) {
        break missingId;
      }

      id = R.id.pay_noad_choose_pay_type;
      TextView payNoadChoosePayType = ViewBindings.findChildViewById(rootView, id);
      if (payNoadChoosePayType == null) {
        break missingId;
      }

      id = R.id.pay_type_scroll;
      ScrollView payTypeScroll = ViewBindings.findChildViewById(rootView, id);
      if (payTypeScroll == null) {
        break missingId;
      }

      id = R.id.show_sponsor_detail;
      TextView showSponsorDetail = ViewBindings.findChildViewById(rootView, id);
      if (showSponsorDetail == null) {
        break missingId;
      }

      id = R.id.summary_pay_text;
      TextView summaryPayText = ViewBindings.findChildViewById(rootView, id);
      if (summaryPayText == null) {
        break missingId;
      }

      id = R.id.user_paid_info;
      RelativeLayout userPaidInfo = ViewBindings.findChildViewById(rootView, id);
      if (userPaidInfo == null) {
        break missingId;
      }

      id = R.id.weixin_checked;
      ImageView weixinChecked = ViewBindings.findChildViewById(rootView, id);
      if (weixinChecked == null) {
        break missingId;
      }

      id = R.id.weixin_line;
      CHelpLineView weixinLine = ViewBindings.findChildViewById(rootView, id);
      if (weixinLine == null) {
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

      id = R.id.weixinpay_row;
      RelativeLayout weixinpayRow = ViewBindings.findChildViewById(rootView, id);
      if (weixinpayRow == null) {
        break missingId;
      }

      id = R.id.wheel;
      LinearLayout wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.words_layout;
      RelativeLayout wordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsLayout == null) {
        break missingId;
      }

      id = R.id.words_tip;
      TextView wordsTip = ViewBindings.findChildViewById(rootView, id);
      if (wordsTip == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the cast throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new PayNoadBinding((LinearLayout) rootView, adCleanTip, alipayChecked, alipayContent,
          alipayLine, alipayLogo, alipayRow, aliyayText, demandInput, demandTip, line1, line2,
          paidCount, paidThanks, payCountTip, payNoadChoosePayType, payTypeScroll, showSponsorDetail,
          summaryPayText, userPaidInfo, weixinChecked, weixinLine, weixinPayContent, weixinPayLogo,
          weixinPayText, weixinpayRow, wheel, wheelView, wordsLayout, wordsTip);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; this
    // local can share the label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing id ends here with the same exception type, and only the message differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
