/*
 * Turns Cling registry events into lists of media renderers. Whenever a local or remote device is
 * added or removed, it re-reads every device in the registry, keeps only the MediaRenderer ones,
 * wraps each with a display name, and hands the whole list to the abstract onDeviceChanged. The
 * per-device add or remove hook runs after that. Discovery start and failure, updates and shutdown
 * do nothing. Subclasses must implement the list callback and may override the two hooks.
 */
package com.gartario.yixi.module.content.listen;

import android.content.Context;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public abstract class DLNARegistryListener extends DefaultRegistryListener {

    private Context context;
    /**
     * Each device's type is checked against this with equals in build, and devices of any other
     * type never reach the list callback.
     */
    private final DeviceType DMR_DEVICE_TYPE = new UDADeviceType("MediaRenderer");

    public DLNARegistryListener(Context context) {
        this.context = context;
    }

    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        // The list is rebuilt from the whole registry, not patched with the one device, so every
        // call delivers a complete snapshot.
        Collection<Device> devices = registry.getDevices();
        onDeviceChanged(build(devices));
        // The full list goes out first, so a subclass sees it before this per-device notification.
        onDeviceAdded(registry, device);
    }

    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice device) {
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        Collection<Device> devices = registry.getDevices();
        onDeviceChanged(build(devices));
        onDeviceRemoved(registry, device);
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalDevice device) {
        Collection<Device> devices = registry.getDevices();
        onDeviceChanged(build(devices));
        onDeviceAdded(registry, device);
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice device) {
        Collection<Device> devices = registry.getDevices();
        onDeviceChanged(build(devices));
        onDeviceRemoved(registry, device);
    }

    @Override
    public void beforeShutdown(Registry registry) {
    }

    @Override
    public void afterShutdown() {
    }

    /**
     * No-op by default; called for both local and remote additions.
     */
    public void onDeviceAdded(Registry registry, Device device) {
    }

    /**
     * Gets only MediaRenderer devices, and may get an empty list when none are registered.
     */
    public abstract void onDeviceChanged(List<DeviceInfo> deviceInfos);

    /**
     * Runs any collection through the same renderer filter and naming before delivering it.
     */
    public void onDeviceChanged(Collection<Device> collection) {
        onDeviceChanged(build(collection));
    }

    public void onDeviceRemoved(Registry registry, Device device) {
    }

    /**
     * Example: a registry holding two MediaRenderer devices and one MediaServer gives a list of
     * two, in the collection's iteration order.
     */
    private List<DeviceInfo> build(Collection<Device> devices) {
        List<DeviceInfo> dmrDeviceList = new ArrayList<>();
        for (Device device : devices) {
            if (!device.getType().equals(DMR_DEVICE_TYPE)) {
                continue;
            }
            dmrDeviceList.add(new DeviceInfo(device, getDeviceName(device)));
        }
        return dmrDeviceList;
    }

    /**
     * Falls back to the device's display string when the details or the friendly name is null.
     */
    private String getDeviceName(Device device) {
        if (device.getDetails() != null && device.getDetails().getFriendlyName() != null) {
            return device.getDetails().getFriendlyName();
        } else {
            return device.getDisplayString();
        }
    }

}
