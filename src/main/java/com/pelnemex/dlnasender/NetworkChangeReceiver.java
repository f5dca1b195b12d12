/*
 * Restarts device discovery through DLNAManager whenever a network broadcast arrives, and marks
 * itself registered on the first one. The sticky delivery right after registration therefore also
 * starts a search.
 */
package com.pelnemex.dlnasender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

/**
 * 网络变化后重新搜索设备。注册后系统会立即投递一次当前网络状态（粘性广播），
 * 因此收到过广播即表示已注册。
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final DLNAManager manager;
    /**
     * Package-private so code in the same package can read it. It is never reset here, and becomes
     * true on the first broadcast received.
     */
    boolean registered;

    public NetworkChangeReceiver(DLNAManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        registered = true;
        WXCastLog.i(DLNAManager.TAG, "network changed");
        manager.startBrowser();
    }
}
