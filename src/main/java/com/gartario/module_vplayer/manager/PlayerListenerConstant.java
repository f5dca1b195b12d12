/*
 * Holds integer codes for player, push, screen-mirroring, authorization and relevance-message
 * callbacks, grouped loosely by numeric range: 210000s for push, 211000s for mirroring, 300000s
 * for screenshot and conference events, and small numbers for relevance message types. Most
 * entries are deprecated. Several non-deprecated EXTRA_ and WHAT_ names repeat a deprecated
 * constant's value, so the old and new names compare equal. Values are not unique across groups,
 * so a code read alone cannot tell which constant was meant: 300002, for example, is both
 * CONFERENCE_PINCODE_ERROR and INFO_SCREENSHOT.
 */
package com.gartario.module_vplayer.manager;

/**
 * Every field in an interface is implicitly public, static and final, and these initializers are
 * constant expressions. The compiler therefore copies the numbers into each class that reads them,
 * so changing a value means recompiling those readers too.
 */
public interface PlayerListenerConstant {


    // 擦除
    /**
     * 搜索dlna超时结束
     */
    @Deprecated
    public static final int RELEVANCE_DATA_UNSUPPORTED = 22100;
    /**
     *  认证连接超时
     */
    @Deprecated
    public static final int AUTH_ERROR_TIME_OUT = -2;
    /**
     * 认证错误
     */
    @Deprecated
    public static final int AUTH_ERROR = -1;

    /**
     * 直播伴侣推送出错
     */
    @Deprecated
    public static final int CONFERENCE_PINCODE_CONVERTTODEV_ERROR = 300001;

    /**
     * 300002 is also the value of INFO_SCREENSHOT below, so these two names cannot appear as
     * separate case labels in one switch.
     */
    @Deprecated
    public static final int CONFERENCE_PINCODE_ERROR = 300002;

    //保留
    /**
     * 连麦删除没有找到任何一台设备
     */
    @Deprecated
    public static final int CONFERECE_DELETE_NOTFIND_DEVS = 211035;
    /**
     * 连麦删除成功
     */
    @Deprecated
    public static final int CONFERECE_DELETE_SUCCESSFUL = 211034; // 连麦删除成功
    /**
     * 需要截屏pincode
     */
    @Deprecated
    public static final int NEED_SCREENCODE = 211026;
    /**
     * 云投屏(官网)不支持
     */
    @Deprecated
    public static final int EXTRA_ERROR_CLOUD_MIRROR_UNSUPPORTED = 211053;

    /**
     * Starts a run from 300002 to 300007, one value per screenshot or mirror-state event, and its
     * first value overlaps CONFERENCE_PINCODE_ERROR.
     */
    @Deprecated
    public static final int INFO_SCREENSHOT = 300002; // 正在截图，收到了数据
    @Deprecated
    public static final int INFO_SCREENSHOT_COMPLATION = 300003; // 截屏完成
    @Deprecated
    public static final int INFO_SCREENSHOT_FAILED = 300004; // 截屏失败
    @Deprecated
    public static final int INFO_MIRROR_STATE = 300005;// 开启云投屏，开启云投屏成了
    @Deprecated
    public static final int INFO_MIRROR_PAUSE = 300006;//暂停云投屏（暂停云投屏）
    @Deprecated
    public static final int INFO_MIRROR_RESUME = 300007;//恢复云投屏


    /**
     * 认证成功
     */
    public static final int EXTRA_ERROR_AUTH = 0;
    /**
     * 认证连接超时
     */
    public static final int EXTRA_ERROR_AUTH_TIME_DONE = -2;

    /**
     * -1 is also the value of AUTH_ERROR and RELEVANCE_ERROR, just as EXTRA_ERROR_AUTH_TIME_DONE
     * repeats the -2 of AUTH_ERROR_TIME_OUT.
     */
    public static final int WHAT_ERROR_AUTH = -1;
    /**
     * Same number as the deprecated MIRROR_ERROR_INIT, so a check against either name matches the
     * same code.
     */
    public static final int WHAT_ERROR_MIRROR_INIT = 211000;
    /**
     * Same number as the deprecated MIRROR_ERROR_PREPARE.
     */
    public static final int WHAT_ERROR_MIRROR_PREPARE = 211010;
    /**
     * Same number as PUSH_ERROR_INIT; push codes start at 210000 and mirroring codes at 211000.
     */
    public static final int WHAT_ERROR_PUSH_INIT = 210000;
    /**
     * Same number as the deprecated PUSH_ERROR_PLAY.
     */
    public static final int WHAT_ERROR_PUSH_PLAY = 210010;

    //投屏推送公用错误码
    /**
     * 设备离线
     */
    public static final int EXTRA_DEVICE_OFFLINE = 210004;

    //推送错误
    /**
     * 推送IO错误
     */
    public static final int EXTRA_ERROR_PUSH_IO = 210011;
    //加擦除
    /**
     * 设备被移除
     */
    @Deprecated
    public static final int PUSH_ERROR_DISCONNECT = 210013;

    /**
     * This 0 equals EXTRA_ERROR_AUTH, and the 1 of PUSH_INFO_VERSION equals RELEVANCE_PLAY_INFO,
     * so these info values overlap other groups.
     */
    @Deprecated
    public static final int PUSH_INFO_TRANS_DATA = 0;
    @Deprecated
    public static final int PUSH_INFO_VERSION = 1;
    /**
     * 210001 to 210004 form the run of push failures below the play code 210010; 210004 also
     * appears as EXTRA_DEVICE_OFFLINE.
     */
    @Deprecated
    public static final int PUSH_ERRROR_FILE_NOT_EXISTED = 210001;
    @Deprecated
    public static final int PUSH_ERROR_PLAY = 210010;
    @Deprecated
    public static final int PUSH_ERROR_IM_UNSUPPORTED_MIMETYPE = 210003;
    @Deprecated
    public static final int PUSH_ERROR_IMAGE = 210002;
    @Deprecated
    public static final int PUSH_ERROR_IM_OFFLINE = 210004;
    @Deprecated
    public static final int PUSH_ERROR_INIT = 210000;
    /**
     * Pause, stop and resume step by 10 from 210020, so resume at 210040 sorts after stop at
     * 210030.
     */
    @Deprecated
    public static final int PUSH_ERROR_PAUSE = 210020;//暂停
    @Deprecated
    public static final int PUSH_ERROR_RESUME = 210040;//继续
    @Deprecated
    public static final int PUSH_ERROR_STOP = 210030;//停止

    /**
     * 210012 falls between EXTRA_ERROR_PUSH_IO at 210011 and PUSH_ERROR_DISCONNECT at 210013.
     */
    @Deprecated
    public static final int PUSH_ERROR_NOT_RESPONSED = 210012;

    /**
     * 推送参数无效
     */
    public static final int EXTRA_ERROR_PUSH_INVALID_INPUT = 100000;

    /**
     * 推送IO错误
     */
    @Deprecated
    public static final int PUSH_ERROR_IO = 210011;

    /**
     * 因为企业空间用户拥有的设备大于设备并发限制,导致被提出的
     */
    @Deprecated
    public static final int MIRROR_ERROR_DEVICE_LIMIT_STOP = 211033;
    /**
     * 投屏连接断开，手机无网络了
     */
    @Deprecated
    public static final int MIRROR_ERROR_NETWORK_BROKEN = 211036;
    /**
     * 投屏初始化出错
     */
    @Deprecated
    public static final int MIRROR_ERROR_INIT = 211000;
    /**
     * 投屏REJECT权限
     */
    public static final int EXTRA_ERROR_MIRROR_REJECT_PERMISSION = 211002;
    /**
     * 注意该错误，这里新增擦除
     */
    @Deprecated
    public static final int MIRROR_ERROR_REJECT_PERMISSION = 211002;

    /**
     * 投屏UNSUPPORTED权限
     */
    public static final int EXTRA_ERROR_MIRROR_REQUEST_PERMISSION = 211001;
    /**
     * 注意该错误，这里新增擦除
     */
    @Deprecated
    public static final int MIRROR_ERROR_UNSUPPORTED = 211001;  //不会出现的。DLNA 都没这个权限

    /**
     * DLNA站位用的错误
     */
    @Deprecated
    public static final int MIRROR_PLAY_ERROR = 211005;

    /**
     * 不支持的设备
     */
    public static final int EXTRA_ERROR_MIRROR_SINK_CLOUD_UNSUPPORTED = 211055;
    /**
     * 投屏接收端不支持
     */
    public static final int EXTRA_ERROR_MIRROR_SINK_UNSUPPORTED = 211052;
    /**
     * 投屏接收端不支持
     */
    public static final int EXTRA_ERROR_MIRROR_DEVICE_UNSUPPORTED = 211004;

    /**
     * 不支持的设备
     */
    @Deprecated
    public static final int MIRROR_ERROR_DEVICE_UNSUPPORTED = 211004;
    /**
     * 投屏Activity空
     */
    @Deprecated
    public static final int MIRROR_ERROR_ACTIVITY_NULL = 211003;

    /**
     * 手机网络不能满足投屏要求
     */
    @Deprecated
    public static final int MIRROR_ERROR_CHECK_PHONE_NETWORK = 211016;

    /**
     * 从自己服务器端重新获取投屏参数（配置等）
     */
    @Deprecated
    public static final int MIRROR_ERROR_NEED_RETRY = 211017;
    /**
     * 投屏接收端不支持（和接收端代码一致就不会出现）
     */
    @Deprecated
    public static final int MIRROR_ERROR_RECEIVER_UNSUPPORTED = 211018;
    /**
     * 抢投屏，手机SDK端不支持
     */
    @Deprecated
    public static final int MIRROR_ERROR_UNSUPPORT_PREEMPT = 211015;
    /**
     * 获取投屏服务端信息失败
     */
    @Deprecated
    public static final int MIRROR_ERROR_GET_INFO = 211012;
    /**
     * 获取投屏端口号失败
     */
    @Deprecated
    public static final int MIRROR_ERROR_GET_PORT = 211011;
    /**
     * 准备投屏编码失败
     */
    @Deprecated
    public static final int MIRROR_ERROR_PREPARE_ENCODE = 211013;
    /**
     * 准备投屏失败(绑定服务失败或者网络IP拿不到?)
     */
    public static final int EXTRA_ERROR_MIRROR_IO = 211050;

    /**
     * 不支持的设备
     */
    public static final int EXTRA_ERROR_MIRROR_UNSUPPORTED = 211051;

    /**
     * 准备投屏失败，获取投屏端口号失败，或者需要获取投屏密码（AirPlay）
     */
    @Deprecated
    public static final int MIRROR_ERROR_PREPARE = 211010;
    /**
     * 获取投屏文件编码信息错误
     */
    @Deprecated
    public static final int MIRROR_ERROR_CODEC = 211020;
    /**
     * 没有广播
     */
    @Deprecated
    public static final int MIRROR_ERROR_ANNOUNCE = 211021;
    /**
     * 获取投屏文件编码信息错误
     */
    @Deprecated
    public static final int MIRROR_ERROR_SETUP = 211022;
    /**
     * Part of the run from 211020 to 211025, between MIRROR_ERROR_CODEC and
     * MIRROR_ERROR_SET_PARAMTER.
     */
    @Deprecated
    public static final int MIRROR_ERROR_RECORD = 211023;
    /**
     * 获取投屏参数失败
     */
    @Deprecated
    public static final int MIRROR_ERROR_GET_PARAMTER = 211024;
    /**
     * 设置投屏参数失败
     */
    @Deprecated
    public static final int MIRROR_ERROR_SET_PARAMTER = 211025;
    /**
     * DLNA 停止投屏
     */
    @Deprecated
    public static final int MIRROR_USER_STOP = 211033;
    /**
     * 云投屏没有权限
     */
    public static final int EXTRA_ERROR_MIRROR_CLOUD_NO_RIGHT = EXTRA_ERROR_CLOUD_MIRROR_UNSUPPORTED;


    /**
     * 需要发送pin码场景（Airplay相关）
     */
    @Deprecated
    public static final int MIRROR_ERROR_GETCODE_FAILED = 211028;
    /**
     * 收到pincode后的消息 swipe end反馈   ,,要做判断
     */
    @Deprecated
    public static final int MIRROR_ERROR_GETCODE_SUCCESS = 211029;
    /**
     * 投屏SDK被终止
     * 增加一种投屏被其他人抢占的机制，多个app进行投屏的时候
     */
    @Deprecated
    public static final int MIRROR_ERROR_PREEMPT_STOP = 211030;

    /**
     * 211032 sits between MIRROR_ERROR_FORCE_STOP at 211031 and 211033, which
     * MIRROR_ERROR_DEVICE_LIMIT_STOP and MIRROR_USER_STOP share.
     */
    @Deprecated
    public static final int MIRROR_ERROR_SERVER_STOP = 211032;   //投屏服务器被停止

    /**
     * 投屏被强制终止
     */
    @Deprecated
    public static final int MIRROR_ERROR_FORCE_STOP = 211031;

    /**
     * 不能支持的投屏方式，投屏需要发码
     * 需要push停止投屏的，把这东西返回，然后pushSDK去push停止投屏的命令
     */
    @Deprecated
    public static final int PREEMPT_UNSUPPORTED = 211027;
    /**
     * 需要截屏pincode
     */
    public static final int EXTRA_NEED_SCREEN_CODE = 211026;


    /**
     * 无线投屏签名错误
     */
    public static final int EXTRA_ERROR_MIRROR_INVALID_INPUT = 211054;


    /**
     * 当前设备网络状况不好，发生了码率自适应
     */
    @Deprecated
    public static final int MIRROR_INFO_BITRATE_CHANGE = 211037;
    /**
     * 码率提升一级
     */
    @Deprecated
    public static final int MIRROR_INFO_BITRATE_UP = 211038;
    /**
     * 码率降低一等
     */
    @Deprecated
    public static final int MIRROR_INFO_BITRATE_DOWN = 211039;

    /**
     * 10000 lies outside the small type numbers that follow, and RELEVANCE_DATA_UNSUPPORTED uses
     * 22100.
     */
    @Deprecated
    public static final int RELEVANCE_DATA = 10000;
    /**
     * -1 repeats WHAT_ERROR_AUTH and AUTH_ERROR.
     */
    @Deprecated
    public static final int RELEVANCE_ERROR = -1;
    /**
     * Type numbers run 1 to 9, then 12 to 16 and 20 to 22; 10, 11 and 17 to 19 are not assigned in
     * this interface.
     */
    @Deprecated
    public static final int RELEVANCE_PLAY_INFO = 1;
    @Deprecated
    public static final int RELEVANCE_MEDIAASSET = 2;
    @Deprecated
    public static final int RELEVANCE_HARASS = 3;
    @Deprecated
    public static final int RELEVANCE_CONNECT = 4;
    @Deprecated
    public static final int RELEVANCE_DANMAKU_PROPERTY = 5;
    /**
     * 乐播弹幕
     */
    @Deprecated
    public static final int RELEVANCE_DANMAKU = 6;
    @Deprecated
    public static final int RELEVANCE_STAFF_INFO = 7;
    @Deprecated
    public static final int RELEVANCE_DISTRIBUTE_INFO = 8;
    @Deprecated
    public static final int RELEVANCE_MULTI_MIRROR_STATE = 9;  //注意不要把多个投屏的给返回
    /**
     * The numbering jumps from 9 to 12 here.
     */
    @Deprecated
    public static final int RELEVANCE_RATE_PALY = 12;
    /**
     * 乐播截屏
     */
    @Deprecated
    public static final int RELEVANCE_MIRROR_SCREEN_CAPTURE = 13;
    /**
     * 乐播支持解码的设备类型
     */
    @Deprecated
    public static final int RELEVANCE_DECODE_SUPPORT = 14;
    /**
     * 乐播投屏 视频质量查询
     */
    @Deprecated
    public static final int RELEVANCE_RATE_QUERY = 15;
    /**
     * 乐播投屏 视频质量回应
     */
    public static final int RELEVANCE_RATE_QUERY_RESPONSE = 16;
    /**
     * The numbering jumps from 16 to 20 here.
     */
    @Deprecated
    public static final int RELEVANCE_CLOUD_MIRROR = 20;
    /**
     * feedback日志上报
     */
    @Deprecated
    public static final int RELEVANCE_LOG_REPORT = 21;
    /**
     * 查询配置信息
     */
    @Deprecated
    public static final int RELEVANCE_VIP_QUERY = 22;
    /**
     * 100 and 101 stand apart from the 1 to 22 type numbers.
     */
    @Deprecated
    public static final int RELEVANCE_LEBO_DATA = 100;
    /**
     * Along with RELEVANCE_RATE_QUERY_RESPONSE, one of only two RELEVANCE_ constants not marked
     * deprecated.
     */
    public static final int RELEVANCE_ENTERPRISE_IM = 101;
}
