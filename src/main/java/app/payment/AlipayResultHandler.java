/*
 * Reacts to Alipay payment outcomes posted as messages. Code 37 carries a result map whose status
 * decides between success, pending and cancel, and code 38 carries a check result shown as a
 * toast. On success it asks PayAmountQuery to fetch the paid amount for PayNoADActivity's selected
 * price, with the answer going to PayNoADActivity.payCallbackHandler; on cancel it messages that
 * handler itself. Both final outcomes dismiss PayNoADActivity's static waiting tip, so that tip
 * must be set before a result arrives.
 */
package app.payment;

import app.overlay.PayAmountQuery;
import app.util.ToastUtils;
import app.payment.PayResult;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alnenor.activity.PayNoADActivity;
import com.alnenor.application.AlnenorApplicationLike;

import java.util.Map;

import app.config.AppConstants;

public class AlipayResultHandler extends Handler {

    private Activity activity;

    public AlipayResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than 37 and 38 are ignored.
        switch (msg.what) {
            // 支付结果
            case 37: {
                // msg.obj is cast unchecked to a string map, so anything posting code 37 must
                // attach that type.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultStatus = payResult.getResultStatus();

                Log.e(AppConstants.TAG,"alipay result status:" + resultStatus + "   " + payResult.getResult());
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.INSTANCE.showToast(AlnenorApplicationLike.getAppContext(), "支付成功");
                    PayAmountQuery.getInstance().queryPayAmount(activity,
                            PayNoADActivity.payCallbackHandler,
                            PayNoADActivity.selectedPrice);

                    // 不再继续等待了
                    PayNoADActivity.waitingTiper.dismiss();
                } else {
                    // Status 8000 leaves the waiting tip showing and sends nothing, because the
                    // outcome is still being confirmed.
                    if(TextUtils.equals(resultStatus, "8000")){
                        ToastUtils.INSTANCE.showToast(AlnenorApplicationLike.getAppContext(), "支付结果确认中");
                    }else{
                        // Every status other than 9000 and 8000, including a null one, is treated
                        // as canceled.
                        ToastUtils.INSTANCE.showToast(AlnenorApplicationLike.getAppContext(), "支付已取消");
                        PayNoADActivity.payCallbackHandler.sendEmptyMessage(AppConstants.MSG_PAY_CANCELED);

                        // 不再继续等待了
                        PayNoADActivity.waitingTiper.dismiss();
                    }

                }
                break;
            }
            // 检查结果
            case 38: {
                // msg.obj is concatenated as is, so a null object shows as the text null.
                ToastUtils.INSTANCE.showToast(AlnenorApplicationLike.getAppContext(),"检查结果为：" + msg.obj);
                break;
            }
        }

    }
}
