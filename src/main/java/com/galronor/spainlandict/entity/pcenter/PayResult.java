package com.galronor.spainlandict.entity.pcenter;

import java.util.Map;

/**
 * The result map of an Alipay payment (PayTask.payV2) read into its three entries. resultStatus
 * "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
