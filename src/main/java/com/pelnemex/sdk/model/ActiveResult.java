/*
 * Outcome of an activation check, made of a success flag plus a failure code and message.
 */
package com.pelnemex.sdk.model;

/**
 * 激活检查结果。失败码：1 无有效激活信息（如网络请求失败），2 激活码过期
 */
public class ActiveResult {
    private final boolean success;
    private final int failCode;
    private final String failMsg;

    public ActiveResult(boolean success) {
        // Results built this way carry code 0 and an empty message.
        this(success, 0, "");
    }

    public ActiveResult(boolean success, int failCode, String failMsg) {
        this.success = success;
        this.failCode = failCode;
        this.failMsg = failMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getFailCode() {
        return failCode;
    }

    public String getFailMsg() {
        return failMsg;
    }
}
