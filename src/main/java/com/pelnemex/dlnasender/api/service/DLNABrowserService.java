/*
 * Android service that creates a registry and a control point when it is created and exposes both
 * through its local binder. A bound client reaches them through the AndroidUpnpService interface.
 */
package com.pelnemex.dlnasender.api.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * 后台 UPnP 服务：持有设备注册表和控制点，绑定后以 AndroidUpnpService 交给 DLNAManager
 */
public class DLNABrowserService extends Service {
    /**
     * There is one binder per service instance, so every bind returns the same object.
     */
    private final UpnpBinder binder = new UpnpBinder();
    private Registry registry;
    private ControlPoint controlPoint;

    @Override
    public void onCreate() {
        super.onCreate();
        // The system runs onCreate before onBind, so the binder never hands out these fields
        // before they are set.
        registry = new Registry();
        controlPoint = new ControlPoint(registry);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * This is an inner, non-static class, so its getters read the enclosing service's fields at
     * call time.
     */
    public class UpnpBinder extends Binder implements AndroidUpnpService {
        public DLNABrowserService getService() {
            return DLNABrowserService.this;
        }

        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }
}
