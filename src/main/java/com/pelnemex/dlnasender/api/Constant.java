/*
 * Shared constants for the sender API: enums for list looping, playback state, resolution and
 * media type, the action-name strings, and numeric result codes, of which DLNASender reports the
 * INIT_SERVICE ones through DLNAInitCallback.
 */
package com.pelnemex.dlnasender.api;

import java.io.Serializable;

/**
 * Holder only; every member is a nested enum or static class.
 */
public class Constant {
    // 播放方式
    public enum ListLoopMode implements Serializable {
        // 顺序播放
        NO_LOOP,
        // 列表循环
        LIST_LOOP
    }

    /**
     * Each value is its constant name in camel case, for example SEEK_TO holds "SeekTo" and
     * GET_POSITION holds "GetPosition".
     */
    public static class Action {
        public static final String SET_MUTE = "SetMute";
        public static final String SET_VOLUME = "SetVolume";
        public static final String START = "Start";
        public static final String PAUSE = "Pause";
        public static final String PLAY = "Play";
        public static final String STOP = "Stop";
        public static final String SEEK_TO = "SeekTo";

        public static final String GET_VOLUME = "GetVolume";
        public static final String GET_MUTE = "GetMute";
        public static final String GET_STATE = "GetState";
        public static final String GET_POSITION = "GetPosition";

        public static final String UPDATE_POSITION = "UpdatePosition";
    }

    // 当前播放状态
    public enum State implements Serializable {
        // 准备状态，暂停中
        Loading,
        // 播放中
        Play,
        // 暂停状态
        Pause,
        // 停止状态
        Stop,
        /**
         * Last constant, ordinal 4; reordering these enums changes ordinal() results for any code
         * that uses them.
         */
        Complete
    }

    // 清晰度
    public enum Resolution implements Serializable {
        /**
         * Values given to DLNASender.changeResolution, which forwards them to the controller
         * unchanged.
         */
        LOW_HIGH,
        STD,
        HIGH,
        HD,
        S_HD
    }

    // 媒体类型
    public enum MediaType implements Serializable {
        // 图片
        PIC,
        // 音频
        AUDIO,
        // 视频
        VIDEO,
        // 未知
        UNKNOWN
    }

    /**
     * Codes are grouped by thousands: 1xxx service initialisation, 2xxx device connect and
     * disconnect (2000 connected, 2100 disconnected), 3000 to 3003 starting a cast, 3101 to 3109
     * command failures. Each success code ends in 00, so a new failure code should take the next
     * free number in its group.
     */
    public static class WXDLNAErrorCode {


        // 初始化成功
        public static final int INIT_SERVICE_SUC = 1000;
        // 初始化失败，未授权
        public static final int INIT_SERVICE_FAIL_NEED_ACTIVE = 1001;

        // 连接设备失败，初始化DLNA参数错误
        public static final int CONNECT_DEVICE_FAIL_INIT_ERROR = 2001;
        // 连接设备失败，上下文为空
        public static final int CONNECT_DEVICE_FAIL_NULL_CONTEXT_ERROR = 2002;
        // 连接设备失败，设备信息为空
        public static final int CONNECT_DEVICE_FAIL_DEVICE_INFO_ERROR = 2003;

        // 连接设备成功
        public static final int CONNECT_DEVICE_SUC = 2000;
        // 断开连接设备成功
        public static final int DISCONNECT_DEVICE_SUC = 2100;

        // 开始投屏成功
        public static final int START_CAST_SUC = 3000;
        // 开启投屏失败，UPnP服务获取错误
        public static final int START_CAST_ERROR_SERVICE_ERROR = 3001;
        // 开启投屏失败，视频解析URL错误
        public static final int START_CAST_ERROR_URL_ERROR = 3002;
        // 开启投屏失败，媒体相关变量为空
        public static final int START_CAST_ERROR_META_ERROR = 3003;

        // 内部UPnP服务获取错误
        public static final int COMMAND_ERROR_UPNP_SERVICE_ERROR = 3101;
        // 命令执行失败
        public static final int COMMAND_ERROR_ACTION_ERROR = 3102;
        // HTTP协议错误
        public static final int COMMAND_ERROR_HTTP_ERROR = 3103;
        // 本地错误
        public static final int COMMAND_ERROR_LOCAL_ERROR = 3104;
        // 当前投屏状态未知
        public static final int COMMAND_ERROR_STATE_UNKNOWN = 3105;
        // AVT服务的控制类未初始化
        public static final int COMMAND_ERROR_AVT_SERVICE_ERROR_NOT_INIT = 3106;
        // 设备不支持当前操作
        public static final int COMMAND_ERROR_ACTION_NOT_SUPPORT = 3107;
        // 命令执行失败，网络链接错误
        public static final int COMMAND_ERROR_LINK_ERROR = 3108;
        // 命令执行失败，当前状态与接口相应的操作不匹配
        public static final int COMMAND_ERROR_ACTION_STATE_ERROR = 3109;
    }
}
