/*
 * Tells the caller when the DLNA browser service binding is ready or lost.
 */
package com.pelnemex.dlnasender.listener;

/**
 * DLNABrowserService 绑定状态
 */
public interface ServiceStateListener {
    void onReady();

    void onDisconnected();
}
