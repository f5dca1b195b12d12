/*
 * Copies three known keys from a pay result map into strings and ignores any other keys. A null
 * map or null values leave the fields empty, so the getters never return null.
 */
package com.selderia.module_home.utils;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 Map 中的 resultStatus（9000 成功，6001 取消……）、result、memo
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys must match exactly, including case. For example, {resultStatus=9000, memo=null}
        // gives resultStatus "9000", memo "" and result "".
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = value;
            } else if ("result".equals(entry.getKey())) {
                result = value;
            } else if ("memo".equals(entry.getKey())) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter and can only be seen through this string.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
