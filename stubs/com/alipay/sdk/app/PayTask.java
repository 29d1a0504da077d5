// Stand-in for Alipay's PayTask (com.alipay.sdk.app): a billing stand-in that never takes money.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment. No payment service is reached: every payment ends as cancelled by the user
 * (resultStatus "6001"), in the result map the callers read (resultStatus, result, memo).
 */
public class PayTask {

    /** Package-private: only a test in this package may make payments succeed. */
    static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTests ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTests ? "" : "用户取消");
        return result;
    }
}
