package app.payment;

import java.util.Map;

/**
 * The result of a payment as the payment service hands it back: a map holding the status code
 * under "resultStatus" ("9000" paid, "8000" being confirmed, anything else not paid) and the
 * service's answer under "result".
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
