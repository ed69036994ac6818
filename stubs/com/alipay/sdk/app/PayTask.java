// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaysdk-android), which needs the
// Alipay app and Alipay's servers. It never pays: payV2 answers the user-cancelled result
// (resultStatus "6001") unless a test has set another answer with setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> resultForTest;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> forTest = resultForTest;
        if (forTest != null) {
            return new HashMap<>(forTest);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "cancelled (stand-in: no Alipay here)");
        result.put("result", "");
        return result;
    }

    /**
     * Test hook only; main code never calls it. Every later payV2 returns a copy of result; null
     * restores the cancelled answer.
     */
    public static void setResultForTest(Map<String, String> result) {
        resultForTest = result == null ? null : new HashMap<>(result);
    }
}
