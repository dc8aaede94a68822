package app.overlay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import app.config.AppConstants;

/**
 * Stand-in for the query of the paid total after a payment: the app reaches no payment service,
 * so nothing is ever found paid. The handler is answered with MSG_PAID_AMOUNT and an amount of 0.
 */
public class PayAmountQuery {
    private static final PayAmountQuery instance = new PayAmountQuery();

    public static PayAmountQuery getInstance() {
        return instance;
    }

    private PayAmountQuery() {
    }

    public void queryPayAmount(Activity activity, Handler handler, int price) {
        Message answer = handler.obtainMessage(AppConstants.MSG_PAID_AMOUNT);
        answer.getData().putInt("amount", 0);
        handler.sendMessage(answer);
    }
}
