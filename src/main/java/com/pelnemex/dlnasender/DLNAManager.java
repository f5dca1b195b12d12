/*
 * Single shared state for casting: the application Context, the bound UPnP service, the network
 * receiver, the ServiceConnection and the device listeners. init binds DLNABrowserService and
 * passes this object to ServiceBinder and ControlCallback. destroy undoes that and nulls every
 * field, and the null checks in the other methods turn them into no-ops until the service is bound
 * again. The URI helpers are static and use none of this state.
 */
package com.pelnemex.dlnasender;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gartario.yixi.module.content.listen.DLNAStateCallback;
import com.jrummyapps.android.shell.CommandResult;
import com.jrummyapps.android.shell.Shell;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;
import com.pelnemex.dlnasender.api.service.DLNABrowserService;
import com.pelnemex.dlnasender.api.util.Util;
import com.pelnemex.dlnasender.listener.ServiceStateListener;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.registry.RegistryListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 投屏服务的单例状态：Context、UPnP 服务绑定、网络监听和设备监听。
 * 由 DLNASender.initService 填写（SDK，须先激活）；旧版详情页/音频页经 init（自绑 UPnP 服务）/registerListener 使用。
 */
public class DLNAManager {
    public static final String TAG = "DLNAManager";

    private static final DLNAManager INSTANCE = new DLNAManager();

    public Context context;
    /**
     * Read by ControlCallback on every registry event; copy-on-write so that adding or removing
     * during dispatch is allowed.
     */
    public final List<DLNARegistryListener> listeners = new CopyOnWriteArrayList<>();
    public ServiceStateListener stateListener;
    public AndroidUpnpService upnpService;
    public DLNABrowserService browserService;
    public NetworkChangeReceiver networkReceiver;
    public ServiceConnection serviceConnection;
    public ControlCallback controlCallback;
    public List<DeviceInfo> dataList;
    /**
     * Created in init for the main looper; null after destroy.
     */
    public Handler mainHandler;

    private DLNAManager() {
    }

    public static DLNAManager getInstance() {
        return INSTANCE;
    }

    public boolean isContextNull() {
        return context == null;
    }

    public boolean isUpnpServiceNull() {
        return upnpService == null;
    }

    public boolean isReceiverRegistered() {
        // True only when a receiver exists and its own flag says it is registered.
        return networkReceiver != null && networkReceiver.registered;
    }

    /**
     * 启动本地媒体服务（nginx，由 AssetCopier 从 assets 安装）；未安装时抛出，调用方只记日志
     */
    public void startMediaServer() {
        File server = new File(AssetCopier.nginxPath, "sbin/nginx");
        // canExecute is false both when the binary is absent and when it lacks execute permission.
        if (!server.canExecute()) {
            throw new IllegalStateException("media server not installed: " + server);
        }
        // Runs the binary with -p pointing at the install directory and logs only the exit code.
        CommandResult result = Shell.SH.run(server.getAbsolutePath() + " -p " + AssetCopier.nginxPath);
        WXCastLog.d(TAG, "startMediaServer:" + result.exitCode);
    }

    /**
     * 搜索设备
     */
    public void startBrowser() {
        // Does nothing until the UPnP service is bound; search results arrive through the registry
        // listeners.
        if (upnpService != null) {
            upnpService.getControlPoint().search();
        }
    }

    /**
     * 解绑服务、注销网络监听并清空状态，之后可再次 initService
     */
    public void destroy() {
        WXCastLog.i(TAG, "destroy");
        if (context != null) {
            if (networkReceiver != null) {
                try {
                    // Android throws IllegalArgumentException for a receiver that is not
                    // registered; catching and logging it lets teardown continue.
                    context.unregisterReceiver(networkReceiver);
                } catch (IllegalArgumentException e) {
                    WXCastLog.e(TAG, "receiver not registered");
                }
            }
            if (serviceConnection != null) {
                try {
                    // Same handling for a connection that is not bound.
                    context.unbindService(serviceConnection);
                } catch (IllegalArgumentException e) {
                    WXCastLog.e(TAG, "service not bound");
                }
            }
        }
        // Removed before upnpService is nulled, since the registry is reached through it.
        if (upnpService != null && controlCallback != null) {
            upnpService.getRegistry().removeListener(controlCallback);
        }
        listeners.clear();
        upnpService = null;
        browserService = null;
        serviceConnection = null;
        networkReceiver = null;
        controlCallback = null;
        stateListener = null;
        dataList = null;
        mainHandler = null;
        // With context and upnpService now null, isContextNull and isUpnpServiceNull return true,
        // and init can bind again.
        context = null;
    }

    /**
     * 媒体地址交给接收端前的代理。本地文件需经本地媒体服务转成 http 地址，本工程未带该服务，
     * 地址原样返回。
     */
    public static String buildProxyUri(Context context, String uri) {
        // Only absolute paths are logged; every input, including null, is returned unchanged.
        if (uri != null && uri.startsWith("/")) {
            WXCastLog.e(TAG, "no local media server, receiver cannot open " + uri);
        }
        return uri;
    }

    /**
     * content:// 与 file:// 地址先换成文件路径，再经 buildProxyUri
     */
    public static String resolveUri(Context context, String uri) {
        if (uri != null && uri.startsWith("content://") && context != null) {
            String path = Util.getRealPathFromUriAboveApi19(context, Uri.parse(uri));
            if (!TextUtils.isEmpty(path)) {
                uri = path;
            }
        } else if (uri != null && uri.startsWith("file://")) {
            uri = Uri.parse(uri).getPath();
        }
        return buildProxyUri(context, uri);
    }

    /**
     * 旧版入口（详情页、音频页）：旧版自带 Cling 投屏，不用投屏 SDK，直接绑定 UPnP 服务，就绪后回调 onConnected。
     * SDK 的入口 DLNASender.initService 仍须先激活。
     */
    public void init(Context context, final DLNAStateCallback callback) {
        // Already bound: report connected at once and skip binding, so calls after binding do not
        // bind again.
        if (upnpService != null) {
            if (callback != null) {
                callback.onConnected();
            }
            return;
        }
        // The application context is kept so the binding is not tied to the caller's lifetime.
        this.context = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
        dataList = new ArrayList<>();
        controlCallback = new ControlCallback(this);
        // Wraps the callback so a null callback is tolerated; onReady maps to onConnected and
        // onDisconnected to onDisconnected.
        stateListener = new ServiceStateListener() {
            @Override
            public void onReady() {
                if (callback != null) {
                    callback.onConnected();
                }
            }

            @Override
            public void onDisconnected() {
                if (callback != null) {
                    callback.onDisconnected();
                }
            }
        };
        serviceConnection = new ServiceBinder(this);
        // BIND_AUTO_CREATE starts the service if needed; the connection arrives asynchronously on
        // ServiceBinder, so upnpService is still null when init returns.
        this.context.bindService(new Intent(this.context, DLNABrowserService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void registerListener(RegistryListener listener) {
        // Adds the listener straight to the Cling registry, not to listeners. It is ignored before
        // binding or after destroy, so it takes effect only once onConnected has fired.
        if (upnpService != null && listener != null) {
            upnpService.getRegistry().addListener(listener);
        }
    }

    public void unregisterListener(RegistryListener listener) {
        // Same guard: once destroy has nulled upnpService, nothing is removed here.
        if (upnpService != null && listener != null) {
            upnpService.getRegistry().removeListener(listener);
        }
    }
}
