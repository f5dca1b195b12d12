/*
 * Result callback for a named cast control method, carrying a value on success or an error code
 * and message.
 */
package com.pelnemex.dlnasender.api.listener;

/**
 * 投屏控制结果回调，method 为 Constant.Action 中的方法名（如 "Start"、"GetState"、"UpdatePosition"）
 */
public interface WXDLNAMethodCallback {
    void onSuccess(String method, Object value);

    void onFailure(String method, int errorCode, String errorMsg);
}
