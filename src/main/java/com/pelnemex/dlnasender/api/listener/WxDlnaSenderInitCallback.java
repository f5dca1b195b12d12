/*
 * Reports either a successful initialization or a failure with its code and reason.
 */
package com.pelnemex.dlnasender.api.listener;

/**
 * DLNASender.init 的激活结果
 */
public interface WxDlnaSenderInitCallback {
    void onSuccess();

    void onFail(int code, String reason);
}
