package com.galnorex.store.bean;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2: resultStatus "9000" is paid, "6001" cancelled by the
 * user, anything else failed.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
