/*
 * Casting control: a page registers a connect listener, connects to a device, sets the program
 * with setDataSource, then calls start. After that it calls play, pause, stop, seekTo or
 * getPositionInfo, all forwarded to one inner controller, and calls destroy at the end.
 */
package com.gartario.yixi.module.content.manager;

import android.content.Context;

import com.gartario.yixi.model.entity.content.MediaInfo;
import com.pelnemex.dlnasender.DlnaController;
import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.dlnasender.api.listener.DLNADeviceConnectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版详情页/音频页的投屏控制：连接电视，推送当前节目，播放、暂停、停止、跳转与查询进度。
 * UPnP 动作由投屏 SDK 的 DlnaController 发出。
 */
public class DLNAPlayer {

    /**
     * One controller is created per player and receives every call below.
     */
    private final Controller controller;

    public DLNAPlayer(Context context) {
        controller = new Controller(context);
    }

    /**
     * 旧版页面以 100000 表示已连上电视；SDK 的控制器以 CONNECT_DEVICE_SUC（2000）报告，转成旧版的值
     */
    public static final int CONNECTED = 100000;

    public void setConnectListener(final DLNADeviceConnectListener listener) {
        // Replaces the controller's listener with a wrapper; calling this again drops the earlier
        // wrapper, and a null listener fails with NullPointerException on the first callback.
        controller.connectListener = new DLNADeviceConnectListener() {
            @Override
            public void onConnect(DeviceInfo deviceInfo, int errorCode) {
                // A success code is passed on as CONNECTED; every other code, and all disconnect
                // values, pass through unchanged.
                listener.onConnect(deviceInfo, errorCode == Constant.WXDLNAErrorCode.CONNECT_DEVICE_SUC ? CONNECTED : errorCode);
            }

            @Override
            public void onDisconnect(DeviceInfo deviceInfo, int errorCode, int type) {
                listener.onDisconnect(deviceInfo, errorCode, type);
            }
        };
    }

    public void connect(DeviceInfo deviceInfo) {
        controller.connect(deviceInfo);
    }

    /**
     * 要投的节目：地址、名称、id
     */
    public void setDataSource(MediaInfo info) {
        // The SDK object takes the program name, and a single MediaUrl built from the URI carries
        // the media id; the id is also passed to setDataSource separately.
        com.pelnemex.dlnasender.api.bean.MediaInfo media = new com.pelnemex.dlnasender.api.bean.MediaInfo(info.getMediaName());
        com.pelnemex.dlnasender.api.bean.MediaInfo.MediaUrl url = new com.pelnemex.dlnasender.api.bean.MediaInfo.MediaUrl(info.getUri());
        url.setMediaID(info.getMediaId());
        List<com.pelnemex.dlnasender.api.bean.MediaInfo.MediaUrl> urls = new ArrayList<>();
        urls.add(url);
        media.setMediaUrls(urls);
        controller.setDataSource(media, info.getMediaId());
    }

    /**
     * 把当前节目推给电视并开始播放
     */
    public void start(DLNAControlCallback callback) {
        // Plays the URL the controller reports as current; call setDataSource beforehand so that
        // URL belongs to the program meant to play.
        controller.startPlayback(controller.getCurrentMediaUrl(), callback);
    }

    public void play(DLNAControlCallback callback) {
        controller.doPlay(callback);
    }

    public void pause(DLNAControlCallback callback) {
        controller.doPause(callback);
    }

    public void stop(DLNAControlCallback callback) {
        controller.doStop(callback);
    }

    /**
     * time 为 "HH:mm:ss"
     */
    public void seekTo(String time, DLNAControlCallback callback) {
        controller.doSeek(time, callback);
    }

    public void getPositionInfo(DLNAControlCallback callback) {
        controller.doGetPositionInfo(callback);
    }

    public void destroy() {
        controller.destroy();
    }

    /**
     * Subclass of the SDK controller that adds package-level do* methods. Each calls the inherited
     * action of the same meaning with the given callback, so the outer class reaches the actions
     * by these names.
     */
    private static class Controller extends DlnaController {

        Controller(Context context) {
            super(context);
        }

        void doPlay(DLNAControlCallback callback) {
            play(callback);
        }

        void doPause(DLNAControlCallback callback) {
            pause(callback);
        }

        void doStop(DLNAControlCallback callback) {
            stop(callback);
        }

        void doSeek(String time, DLNAControlCallback callback) {
            seek(time, callback);
        }

        void doGetPositionInfo(DLNAControlCallback callback) {
            getPositionInfo(callback);
        }
    }
}
