/*
 * Callbacks for when screen casting connects and when it stops.
 */
package com.gartario.yixi.module.content.listen;

public interface DLNAStateCallback {
    // 已连接投屏场景
    void onConnected();

    // 停止投屏场景
    void onDisconnected();
}
