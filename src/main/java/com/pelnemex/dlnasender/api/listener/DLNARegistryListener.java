/*
 * Turns Cling registry callbacks into a filtered list of media renderers for subclasses. On every
 * remote or local add or remove, it rebuilds DeviceInfo objects from all devices in the registry,
 * filters them, and passes the result to onRenderDeviceChanged before calling the onDeviceAdded or
 * onDeviceRemoved hook. Filtering happens in two steps. build keeps a device when a renderer is
 * found anywhere within it, and the List overload of onDeviceChanged then keeps only those whose
 * own type is MediaRenderer. The remaining RegistryListener callbacks do nothing.
 */
package com.pelnemex.dlnasender.api.listener;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

public abstract class DLNARegistryListener implements RegistryListener {

    /**
     * Matched by findDevices in build against each device from the registry.
     */
    public static final DeviceType DMR_DEVICE_TYPE = new UDADeviceType("MediaRenderer");

    /**
     * 所有设备设备列表
     */
    private List<DeviceInfo> build(Collection<Device> devices) {
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        for (Device device : devices) {
            // A device is kept only when findDevices finds a media renderer in it; onDeviceChanged
            // checks the device's own type again later.
            if (device.findDevices(DMR_DEVICE_TYPE).length == 0) {
                continue;
            }
            deviceInfos.add(new DeviceInfo(device, getDeviceName(device)));
        }

        return deviceInfos;
    }

    /**
     * Prefers the friendly name from the device details and falls back to the display string when
     * the details or the friendly name are null.
     */
    public static String getDeviceName(Device device) {
        return device.getDetails() != null && device.getDetails().getFriendlyName() != null
                ? device.getDetails().getFriendlyName() :device.getDisplayString();
    }

    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {

    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {

    }

    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice device) {

    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        // The full list is refreshed first, so a subclass's onDeviceAdded already sees the
        // renderer list that includes the new device.
        onDeviceChanged(build(registry.getDevices()));
        onDeviceAdded(registry, device);
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        onDeviceChanged(build(registry.getDevices()));
        onDeviceRemoved(registry, device);
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalDevice device) {
        onDeviceChanged(build(registry.getDevices()));
        onDeviceAdded(registry, device);
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice device) {
        onDeviceChanged(build(registry.getDevices()));
        onDeviceRemoved(registry, device);
    }

    @Override
    public void beforeShutdown(Registry registry) {

    }

    @Override
    public void afterShutdown() {

    }

    /**
     * 刷新设备列表
     *
     * @param devices 设备集合，转换后交给 onDeviceChanged(List<DeviceInfo>) 处理
     */
    public void onDeviceChanged(Collection<Device> devices) {
        // Overload resolution follows the static type: a Collection goes through build and both
        // filters, while a List<DeviceInfo> goes straight to the second filter.
        onDeviceChanged(build(devices));
    }

    public void onRenderDeviceChanged(List<DeviceInfo> deviceDisplays) {

    }

    public void onDeviceAdded(Registry registry, Device device){}

    public void onDeviceRemoved(Registry registry, Device device){}


    /**
     * 刷新设备列表，只保留 MediaRenderer 类型的设备
     *
     * @param deviceDisplays 设备列表
     */
    public void onDeviceChanged(List<DeviceInfo> deviceDisplays) {
        // Any exception from filtering or from a subclass's onRenderDeviceChanged is logged here
        // and not rethrown to the registry caller.
        try {
            List<DeviceInfo> deviceRender = new ArrayList<>();
            String type;
            for (DeviceInfo dd : deviceDisplays) {
                // A null entry is logged as "type is null !!! null" and skipped instead of ending
                // the loop.
                if (dd == null || dd.getDevice() == null || dd.getDevice().getType() == null) {
                    type = "type is null !!! " + dd;
                    WXCastLog.e("device", type);
                    continue;
                }
                // Only the bare type string is compared, ignoring case, namespace and version. A
                // root device that only embeds a renderer passes build but is dropped here.
                if (!"MediaRenderer".equalsIgnoreCase(dd.getDevice().getType().getType())) {
                    type = "type:" + dd.getDevice().getType().getType();
                    WXCastLog.e("device", type);
                    continue;
                }
                deviceRender.add(dd);
            }

            // Called even when the list is empty, so a subclass learns when the last renderer has
            // gone.
            onRenderDeviceChanged(deviceRender);
        } catch (Exception e) {
            WXCastLog.e(e, "onDeviceChanged error");
        }
    }

}
