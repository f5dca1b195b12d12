// Stand-in for the Alipay SDK (com.alipay.sdk): no payment is made. payV2 records the order string
// in ORDERS and answers "6001" (user cancelled) unless a test called setPaySucceedsForTest(true),
// then "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {

    public static final List<String> ORDERS = Collections.synchronizedList(new ArrayList<String>());
    private static volatile boolean paySucceeds;

    public static void setPaySucceedsForTest(boolean succeeds) {
        paySucceeds = succeeds;
    }

    /**
     * The activity is ignored and payV2 returns at once; Alipay's payV2 shows its payment screens
     * and blocks its thread.
     */
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        ORDERS.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paySucceeds ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paySucceeds ? "" : "用户取消");
        return result;
    }
}
