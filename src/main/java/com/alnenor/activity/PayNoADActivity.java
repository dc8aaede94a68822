/*
 * Builds a payment screen where the user picks an amount on a wheel and taps one of two
 * payment-method rows. onCreate first creates the popups and binds the static PayResultHandler. It
 * then reads launch extras that can rename the order and lock the demand field, loads the price
 * list from preferences into the wheel, and connects the row clicks to showCheckedIcon. The wheel
 * listener writes the chosen amount into the static selectedPrice. The handler and popup fields
 * are static too, so they outlive an instance and each onCreate overwrites them.
 */
package com.alnenor.activity;

import app.util.StatusBarUtil;
import app.util.AppUtil;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.popwindow.PayTipWindow;
import com.alnenor.popwindow.WaitingOrderPopup;
import com.alnenor.view.CSendEdit;
import com.alnenor.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.model.Region;

import app.payment.AlipayResultHandler;
import app.payment.PayResultHandler;

public class PayNoADActivity extends BaseActivity {

    /**
     * Amount in whole units, parsed from the wheel text. It starts at 12, the first entry of the
     * default price list, and because it is static it keeps the last choice across instances.
     */
    public static int selectedPrice = 12;
    private List<String> payMoneyList = new ArrayList<String>();
    private String orderName = "pay_clean_ad";
    public static WaitingOrderPopup waitingTiper;

    /**
     * Swaps the two check icons so that one row looks selected. The type is compared ignoring
     * case, and any string other than alipay or weixinpay leaves both icons as they were.
     */
    private void showCheckedIcon(String type){
        ImageView alipay_checked = (ImageView)findViewById(R.id.alipay_checked);
        ImageView weixinpay_checked = (ImageView)findViewById(R.id.weixin_checked);
        if(type.equalsIgnoreCase("alipay")){
            alipay_checked.setImageResource(R.drawable.item_choose);
            weixinpay_checked.setImageResource(R.drawable.uncheck);
        }
        else if(type.equalsIgnoreCase("weixinpay")){
            alipay_checked.setImageResource(R.drawable.uncheck);
            weixinpay_checked.setImageResource(R.drawable.item_choose);
        }
    }

    public static PayResultHandler payCallbackHandler;
    public static PayTipWindow payResultTiper;
    private AlipayResultHandler payHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        payResultTiper = new PayTipWindow(this, payCallbackHandler, R.id.alipay_row);
        payHandler = new AlipayResultHandler(this);
        // The static handler is reused across instances. It is bound to the newest activity, and it
        // is created only when absent.
        if(payCallbackHandler!=null){
            payCallbackHandler.setActivity(this);
        }
        else if(payCallbackHandler==null){
            payCallbackHandler = new PayResultHandler(this);
        }
        // waitingTiper is created after the handler block, so it gets the handler that is now
        // bound to this activity.
        waitingTiper = new WaitingOrderPopup(this, payCallbackHandler, R.id.alipay_row);
        setContentView(R.layout.pay_noad);
        StatusBarUtil.applyStatusBarTheme(this);
        TextView titleView = (TextView) findViewById(R.id.common_titlebar_textview);
        titleView.setText(getString(R.string.pay_noad_title));
        Bundle bundle = getIntent().getExtras();
        // Only a launch from the ad page renames the order. A group of "b" gives "pay_clean_ad_b",
        // and a missing group gives "pay_clean_ad_" with a trailing underscore.
        if(bundle!=null && bundle.getString("from")!=null && bundle.getString("from").equalsIgnoreCase("ad_page")){
            String group = "";
            if(bundle.getString("group")!=null){
                group = bundle.getString("group");
            }
            orderName = "pay_clean_ad" + "_" + group;
        }
        Region demand = null;
        String demandType = null;
        CSendEdit demandInput = (CSendEdit)findViewById(R.id.demand_input);
        // A passed Region locks the field to its quoted name on a grey background and hides the
        // tip. Otherwise the field is left empty and editable, with the tip shown.
        if(bundle!=null && bundle.getSerializable("demand")!=null){
            demand = (Region)bundle.getSerializable("demand");
            demandInput.setText("“ " + demand.getName() + " ”");
            demandInput.setEnabled(false);
            demandInput.setBackgroundColor(Color.parseColor("#f4f4f4"));
            demandType = demand.getType();
            findViewById(R.id.demand_tip).setVisibility(View.INVISIBLE);
        }
        else{
            demandInput.setEnabled(true);
            demandInput.setText("");
            findViewById(R.id.demand_tip).setVisibility(View.VISIBLE);
        }
        SharedPreferences preferences = AppUtil.getAppPreferences(this);
        String price = preferences.getString("pay_no_ad_money", "12,14,16,18,20,30,40,50,100");
        // The stored selection is a string holding an index into the price list. Integer.valueOf
        // throws NumberFormatException if that string is not numeric.
        int selectedId = Integer.valueOf(preferences.getString("pay_no_ad_money_selected", "0"));
        String[] priceList = price.split(",");
        for(int i=0;i<priceList.length;i++){
            payMoneyList.add(priceList[i] + getResources().getString(R.string.money_unit));
        }
        WheelView wheelView = (WheelView) findViewById(R.id.wheel_view);
        wheelView.setItems(payMoneyList);
        wheelView.setSeletion(selectedId);
        wheelView.setOnWheelViewListener(new WheelView.WheelViewListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Each wheel item is the price text followed by the money_unit string, so the
                // amount is recovered by deleting that string. An item built from "30" parses back
                // to 30. Both callbacks do the same work, so either event keeps selectedPrice
                // current.
                selectedPrice = Integer.valueOf(text.replace(getResources().getString(R.string.money_unit), ""));
            }

            @Override
            public void onItemChanged(int position, String text) {
                selectedPrice = Integer.valueOf(text.replace(getResources().getString(R.string.money_unit), ""));
            }
        });
        TextView words_tip = (TextView)findViewById(R.id.words_tip);
        TextView pay_count_tip = (TextView)findViewById(R.id.pay_count_tip);
        // A demand with a non-blank type switches both tips to the support wording. No demand, or
        // a blank type, shows the plain prompt to choose an amount.
        if(demandType!=null && !demandType.trim().equals("")){
            words_tip.setText(getString(R.string.support_the_suggest));
            pay_count_tip.setText(getString(R.string.demand_support_pay_choose_money));
        }
        else{
            words_tip.setText("");
            pay_count_tip.setText(getString(R.string.choose_pay_money));
        }
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
        });
        CSendEdit from = (CSendEdit) findViewById(R.id.demand_input);
        findViewById(R.id.alipay_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                showCheckedIcon("alipay");
            }
        });
        findViewById(R.id.weixinpay_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                showCheckedIcon("weixinpay");
            }
        });
        findViewById(R.id.show_sponsor_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                startActivity(new Intent(PayNoADActivity.this, SponsorDetailActivity.class));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key finishes with the slide-right animation, and the event is still passed on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }

}
