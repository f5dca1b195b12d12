/*
 * Registry listener that fans out each device added or removed event to every listener in the
 * manager's shared list. It reads the list at each event, so listeners added later still receive
 * later events.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;

import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * 挂在 UPnP 注册表上，把设备出现/消失转给 DLNAManager.listeners 中的每个监听
 */
public class ControlCallback extends DefaultRegistryListener {
    /**
     * Holds the manager rather than a copy of its list, so listeners.clear() in destroy stops
     * forwarding.
     */
    private final DLNAManager manager;

    public ControlCallback(DLNAManager manager) {
        this.manager = manager;
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        // The list is a CopyOnWriteArrayList, so listeners may register or unregister during
        // dispatch; each loop walks a snapshot.
        for (DLNARegistryListener listener : manager.listeners) {
            listener.remoteDeviceAdded(registry, device);
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        for (DLNARegistryListener listener : manager.listeners) {
            listener.remoteDeviceRemoved(registry, device);
        }
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalDevice device) {
        for (DLNARegistryListener listener : manager.listeners) {
            listener.localDeviceAdded(registry, device);
        }
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice device) {
        for (DLNARegistryListener listener : manager.listeners) {
            listener.localDeviceRemoved(registry, device);
        }
    }
}
