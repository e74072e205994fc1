/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), whose old API no registry serves.
 * Billing is a service that is not rebuilt: every payment comes back unpaid, as cancelled by the
 * user (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order; called off the main thread. Answers with the keys Alipay uses: resultStatus,
     * result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "用户取消");
        return answer;
    }
}
