/*
 * Updates the pay screen and the local payment cache in response to payment messages. A success
 * message shows PayNoADActivity's result tip with the selected price and records the amount. A
 * paid-amount message records the amount, notifies the application's main handler, and refreshes
 * the summary only once startup is done and an activity is attached. Cancel and order-failure
 * messages reset both payment-method check marks, and order failure also shows an error toast.
 * Both paths that record the amount write it as a string under pay_total_fee in the app
 * preferences.
 */
package app.payment;

import app.util.AppUtil;
import app.util.ToastUtils;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenor.activity.R;
import com.alnenor.activity.PayNoADActivity;
import com.alnenor.application.AlnenorApplicationLike;

import app.config.AppConstants;

public class PayResultHandler extends Handler {

    /**
     * The success, cancel and failure paths require this to be non-null; only updatePaidState
     * checks it.
     */
    private PayNoADActivity activity;

    public PayResultHandler(PayNoADActivity activity) {
        this.activity = activity;
    }

    public PayNoADActivity getActivity() {
        return activity;
    }

    public void setActivity(PayNoADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AppConstants.MSG_PAY_SUCCESS) {
            Bundle bundle = msg.getData();
            // getInt yields 0 when the bundle has no amount key, so a missing amount is recorded
            // and shown as 0.
            int pay_total_fee = bundle.getInt("amount");

            // 显示当前最新支付价格
            String showText = activity.getString(R.string.success_pay_tip) + " " + PayNoADActivity.selectedPrice
                    + activity.getString(R.string.money_unit);
            // 显示支付成功的提示
            PayNoADActivity.payResultTiper.show(showText);

            // The tip above shows the selected price, while the stored and displayed paid total
            // comes from the message's amount.
            showPaySuccess(pay_total_fee);

        } else if (msg.what == AppConstants.MSG_PAID_AMOUNT) {
            Bundle bundle = msg.getData();
            int pay_total_fee = bundle.getInt("amount");

            updatePaidState(pay_total_fee);
        } else if (msg.what == AppConstants.MSG_PAY_CANCELED) {
            // 支付被用户取消
            ImageView alipayCheckedView = (ImageView) activity.findViewById(R.id.alipay_checked);
            // Both payment-method marks go back to unchecked; nothing is written to preferences.
            ImageView wxCheckedView  = (ImageView) activity.findViewById(R.id.weixin_checked);
            alipayCheckedView.setImageResource(R.drawable.uncheck);
            wxCheckedView.setImageResource(R.drawable.uncheck);
        } else if (msg.what == AppConstants.MSG_ORDER_FAILED) {
            ImageView alipayCheckedView = (ImageView) activity.findViewById(R.id.alipay_checked);
            ImageView wxCheckedView  = (ImageView) activity.findViewById(R.id.weixin_checked);
            alipayCheckedView.setImageResource(R.drawable.uncheck);
            wxCheckedView.setImageResource(R.drawable.uncheck);


            ToastUtils.INSTANCE.showResToast(AlnenorApplicationLike.getAppContext(),R.string.order_failed);
        }
    }

    private void updatePaidState(int pay_total_fee) {
        // 更新本地支付缓存
        SharedPreferences pref = AppUtil.getAppPreferences(AlnenorApplicationLike.getAppContext());
        Editor editor = pref.edit();
        editor.putString("pay_total_fee", String.valueOf(pay_total_fee));
        // commit writes synchronously, so the new total is saved before the main handler is
        // notified.
        editor.commit();

        Message adUpdatedMsg = new Message();
        adUpdatedMsg.what = AppConstants.MSG_AD_UPDATED;
        // handleMessage is called directly rather than sending the message, so the main handler's
        // work runs on this thread before the views below update.
        AlnenorApplicationLike.mainHandler.handleMessage(adUpdatedMsg);

        // 更新展示
        if (AlnenorApplicationLike.startupDone && null != activity) {
            // These are the same view updates as in showPaySuccess, skipped while startup is
            // unfinished or no activity is attached.
            TextView summaryTextView = (TextView) activity.findViewById(R.id.summary_pay_text);
            TextView paidCountView = (TextView) activity.findViewById(R.id.paid_count);
            TextView adCleanTipView = (TextView) activity.findViewById(R.id.ad_clean_tip);

            summaryTextView.setText(activity.getString(R.string.pay_tip));
            adCleanTipView.setVisibility(View.VISIBLE);
            paidCountView.setText(String.valueOf(pay_total_fee) + activity.getString(R.string.money_unit));
        }
    }

    private void showPaySuccess(int pay_total_fee) {
        // The views are looked up before anything else, so the activity must be attached;
        // preferences here come from the activity rather than the application context.
        TextView summaryTextView = (TextView) activity.findViewById(R.id.summary_pay_text);
        TextView paidCountView = (TextView) activity.findViewById(R.id.paid_count);
        TextView adCleanTipView = (TextView) activity.findViewById(R.id.ad_clean_tip);

        // 更新本地支付缓存
        SharedPreferences pref = AppUtil.getAppPreferences(activity);
        Editor editor = pref.edit();
        editor.putString("pay_total_fee", String.valueOf(pay_total_fee));
        editor.commit();

        summaryTextView.setText(activity.getString(R.string.pay_tip));
        adCleanTipView.setVisibility(View.VISIBLE);
        paidCountView.setText(String.valueOf(pay_total_fee) + activity.getString(R.string.money_unit));
    }
}
