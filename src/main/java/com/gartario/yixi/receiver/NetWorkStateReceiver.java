/*
 * Listens for connectivity broadcasts and posts code 1022 on the shared RxBus whenever the current
 * network is 2G, 3G or 4G. Wi-Fi, other types or no connection post nothing.
 */
package com.gartario.yixi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.module.player.utils.NetworkUtils;
import com.gartario.yixi.utils.RxBus;

/**
 * 网络切换：切到移动网络时发 1022，播放页据此提示“正在使用流量”
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public static final int CODE_MOBILE_NETWORK = 1022;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int type = NetworkUtils.getNetworkType(context);
        // No previous state is kept, so every connectivity broadcast while on mobile data posts
        // again.
        if (type == NetworkUtils.NETWORK_2G || type == NetworkUtils.NETWORK_3G || type == NetworkUtils.NETWORK_4G) {
            RxBus.getDefault().post(new RxBusMessage(CODE_MOBILE_NETWORK));
        }
    }
}
