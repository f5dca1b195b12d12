/*
 * Callback for one UPnP control action, reporting plain success, a query reply with extra values,
 * or a failure with its code and message.
 */
package com.pelnemex.dlnasender.api.listener;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * 单个 UPnP 控制命令的结果（SDK 与旧版详情页/音频页共用）
 */
public interface DLNAControlCallback {
    void onSuccess(ActionInvocation invocation);

    /**
     * 查询类命令的应答，如 PositionInfo、TransportInfo、音量、静音
     */
    void onReceived(ActionInvocation invocation, Object... extra);

    void onFailure(ActionInvocation invocation, int errorCode, String errorMsg);
}
