/*
 * Receives the bind result for DLNABrowserService and wires its binder into DLNAManager's shared
 * fields. It then starts discovery and notifies the state listener. On disconnect it clears those
 * fields and reports the loss.
 */
package com.pelnemex.dlnasender;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelnemex.dlnasender.api.service.DLNABrowserService;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

/**
 * DLNABrowserService 绑定结果：拿到 UPnP 服务，挂上注册表监听，开始搜索，再通知 stateListener
 */
public class ServiceBinder implements ServiceConnection {
    private final DLNAManager manager;

    public ServiceBinder(DLNAManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Any other binder type is logged and ignored, leaving the manager's fields unchanged.
        if (!(service instanceof DLNABrowserService.UpnpBinder)) {
            WXCastLog.e(DLNAManager.TAG, "onServiceConnected: not the DLNA browser service " + name);
            return;
        }
        DLNABrowserService.UpnpBinder binder = (DLNABrowserService.UpnpBinder) service;
        // Both fields are set first so they are in place when startBrowser and onReady run below.
        manager.browserService = binder.getService();
        manager.upnpService = binder;
        if (manager.controlCallback != null) {
            // The listener is attached before the search starts, so devices found by the first
            // search already reach controlCallback.
            binder.getRegistry().addListener(manager.controlCallback);
        }
        manager.startBrowser();
        if (manager.stateListener != null) {
            manager.stateListener.onReady();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        WXCastLog.e(DLNAManager.TAG, "onServiceDisconnected");
        // The fields are cleared before onDisconnected is delivered, so the listener already sees
        // no binder.
        manager.upnpService = null;
        manager.browserService = null;
        if (manager.stateListener != null) {
            manager.stateListener.onDisconnected();
        }
    }
}
