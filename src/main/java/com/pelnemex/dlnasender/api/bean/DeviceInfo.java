/*
 * Pairs a found cling Device with its display name and keeps the last state code and connection
 * flag set for it. Outside this class, state and connected are only visible through toString.
 */
package com.pelnemex.dlnasender.api.bean;

import org.fourthline.cling.model.meta.Device;

/**
 * 搜索到的投屏设备（SDK 与旧版页面共用）。state 与 DlnaController 的状态码相同：
 * 0 已连接，1 播放，2 暂停，3 停止，5 出错，6 已销毁
 */
public class DeviceInfo {
    private final Device device;
    private final String name;
    /**
     * -1 is not one of the listed state codes, so it marks a device for which no state was set
     * yet.
     */
    private int state = -1;
    private boolean connected;

    public DeviceInfo(Device device, String name) {
        this.device = device;
        this.name = name;
    }

    public Device getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        // For example, a fresh device named "TV" prints DeviceInfo{name=TV, state=-1,
        // connected=false}.
        return "DeviceInfo{name=" + name + ", state=" + state + ", connected=" + connected + "}";
    }
}
