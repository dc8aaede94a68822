package app.overlay;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the query of the paid total after a payment: the app reaches no payment service,
 * so nothing is ever found paid. No MSG_PAID_AMOUNT is sent, and the stored total
 * ("pay_total_fee") stays as it was: unpaid.
 */
public class PayAmountQuery {
    private static final PayAmountQuery instance = new PayAmountQuery();

    public static PayAmountQuery getInstance() {
        return instance;
    }

    private PayAmountQuery() {
    }

    public void queryPayAmount(Activity activity, Handler handler, int price) {
    }
}
