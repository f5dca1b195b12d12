/*
 * Connection callback whose two-argument disconnect forwards to the three-argument one with type
 * 0.
 */
package com.pelnemex.dlnasender.api.listener;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;

/**
 * 设备连接状态（SDK 与旧版详情页/音频页共用）。旧版页面实现三参数的 onDisconnect，
 * SDK 发出的断开（两参数）转给它。
 */
public interface DLNADeviceConnectListener {
    void onConnect(DeviceInfo deviceInfo, int errorCode);

    default void onDisconnect(DeviceInfo deviceInfo, int errorCode) {
        onDisconnect(deviceInfo, errorCode, 0);
    }

    /**
     * Does nothing by default, so an implementer that overrides neither disconnect method ignores
     * disconnects.
     */
    default void onDisconnect(DeviceInfo deviceInfo, int errorCode, int type) {
    }
}
