/*
 * Singleton facade over a DLNAPlayer controller. Static init runs a local activation check and
 * then an online activation on a background task; initService, allowed only once that has
 * succeeded, sets up DLNAManager, copies and starts a bundled nginx media server, binds
 * DLNABrowserService and creates the controller. Most public instance methods first call
 * checkController and, while no controller exists, only log and return a default (null, 0, true or
 * this). Callers must call init, wait for its success, call initService and wait for onSuccess
 * before browsing, setting data or controlling playback; destroy drops the controller, so
 * initService must then run again.
 */
package com.pelnemex.dlnasender.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.pelnemex.dlnasender.AppContextHolder;
import com.pelnemex.dlnasender.AssetCopier;
import com.pelnemex.dlnasender.ControlCallback;
import com.pelnemex.dlnasender.DLNAManager;
import com.pelnemex.dlnasender.DLNAPlayer;
import com.pelnemex.dlnasender.NetworkChangeReceiver;
import com.pelnemex.dlnasender.ServiceBinder;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.bean.PositionInfo;
import com.pelnemex.dlnasender.api.listener.DLNADeviceConnectListener;
import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;
import com.pelnemex.dlnasender.api.listener.WXDLNAMethodCallback;
import com.pelnemex.dlnasender.api.listener.WxDlnaSenderInitCallback;
import com.pelnemex.dlnasender.api.service.DLNABrowserService;
import com.pelnemex.dlnasender.listener.ServiceStateListener;
import com.pelnemex.dlnasender.manager.TaskExecutor;
import com.pelnemex.sdk.manager.WxActiveManager;
import com.pelnemex.sdk.model.ActiveResult;
import com.pelnemex.wxcastcommonlib.WxCastCommonApplication;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;
import com.jrummyapps.android.shell.CommandResult;
import com.jrummyapps.android.shell.Shell;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DLNASender {
    private static final String TAG = DLNASender.class.getSimpleName();

    /**
     * VERSION and protocol are handed to the activation manager; protocol is also the key for both
     * isActive checks.
     */
    private static final String VERSION = "1.1.4";
    private static final String protocol = "android-dlna-sender";
    /**
     * Written by init, possibly on its background task, and read by initService on the caller's
     * thread, hence volatile; initService refuses to run while it is false.
     */
    private static volatile boolean hasInit;

    /**
     * Set only on the online activation task; once true, a later init call with a successful local
     * check returns without starting another online task.
     */
    private static boolean onlineActiveSuccess;

    /**
     * Null until an initService success path creates it and again after destroy; every guarded
     * method depends on this.
     */
    private DLNAPlayer mDLNAController;

    private DLNASender() {
    }

    /**
     * Central guard: returns false and logs when initService has not yet produced a controller,
     * letting each caller return its default.
     */
    private boolean checkController() {
        if (mDLNAController == null) {
            WXCastLog.e(TAG, "mDLNAController is null, please wait initService finish");
            return false;
        }
        return true;
    }

    private static volatile DLNASender instance;

    /**
     * Double-checked locking; instance is volatile so a thread that sees it non-null also sees a
     * fully constructed object.
     */
    public static DLNASender getInstance() {
        if (instance == null) {
            synchronized (DLNASender.class) {
                if (instance == null) {
                    instance = new DLNASender();
                }
            }
        }
        return instance;
    }

    /**
     * accessKey reaches initPrivate as httpServiceUrl and unionType as httpAuthKey; the latter is
     * the key used for both the local and the online activation checks.
     */
    public static void init(Application application, String accessKey, String unionType, WxDlnaSenderInitCallback callback) {
        initPrivate(application, accessKey, unionType, callback);
    }

    private static void initPrivate(Application application, String httpServiceUrl, String httpAuthKey, WxDlnaSenderInitCallback initCallback) {
        // Stores the Application and a weak reference to its context so later calls to
        // AppContextHolder.getContext, such as in initService, have a context.
        AppContextHolder contextHolder = AppContextHolder.Holder.INSTANCE;
        contextHolder.application = application;
        contextHolder.contextRef = new WeakReference<>(application.getApplicationContext());
        WxCastCommonApplication.getInstance().init(contextHolder.application);
        //先使用本地方式授权，本地无效情况下，如果网络激活可用，再使用网络激活方式
        ActiveResult result = WxActiveManager.getInstance(application).isActive(httpAuthKey, protocol);
        // Local activation result decides hasInit before any network work.
        hasInit = result.isSuccess();
        WXCastLog.d(TAG, "local active：" + hasInit);
        // On local success the callback fires synchronously on the caller's thread, before the
        // online task below is started.
        if (hasInit) {
            if (null != initCallback) {
                initCallback.onSuccess();
            }
        } else {
            // A failed local check clears the flag so the online activation task always runs for
            // this call.
            onlineActiveSuccess = false;
        }
        // Example: a first init with local success sees onlineActiveSuccess false, so the task
        // still runs to activate online; a second init after that task succeeded returns here.
        if (onlineActiveSuccess) {
            return;
        }
        TaskExecutor.create("init").execute(new Runnable() {
            @Override
            public void run() {
                // Online activation, then a fresh isActive check decides the result, on the "init"
                // task's thread.
                WxActiveManager.getInstance(application).active(application, httpServiceUrl, httpAuthKey, protocol, VERSION);
                ActiveResult taskResult = WxActiveManager.getInstance(application).isActive(httpAuthKey, protocol);
                onlineActiveSuccess = taskResult.isSuccess();
                // Reports only when the local check failed, so a local success is not followed by
                // a second callback; the callback here runs on the background task, not the
                // caller's thread.
                if (!hasInit) {
                    hasInit = taskResult.isSuccess();
                    if (hasInit) {
                        if (null != initCallback) {
                            initCallback.onSuccess();
                        }
                    } else {
                        if (null != initCallback) {
                            initCallback.onFail(taskResult.getFailCode(), taskResult.getFailMsg());
                        }
                    }
                    WXCastLog.d(TAG, "net active" + hasInit);
                }
            }
        });
    }

    /**
     * 开始搜索DLNA设备
     */
    public void startBrowser() {
        // Delegates to the controller; does nothing before initService has succeeded.
        if (checkController()) {
            mDLNAController.startBrowser();
        }
    }

    /**
     * 注册DLNA设备监听 (可以用于自定义搜索回调)
     */
    public void registerDeviceListener(DLNARegistryListener deviceListener) {
        // The listener registry is static on DLNAPlayer, yet registration is still skipped while
        // no controller exists.
        if (checkController()) {
            DLNAPlayer.registerDeviceListener(deviceListener);
        }
    }

    /**
     * 反注册DLNA设备监听
     */
    public void unregisterListener(DLNARegistryListener deviceListener) {
        if (checkController()) {
            DLNAPlayer.unregisterDeviceListener(deviceListener);
        }
    }

    /**
     * 获取搜索到的DLNA设备
     */
    public List<DeviceInfo> getDeviceList() {
        // Returns null, not an empty list, before initService has succeeded.
        if (checkController()) {
            return mDLNAController.getDevices2();
        }
        return null;
    }

    /**
     * 结束搜索DLNA设备
     */
    public void stopBrowser() {
        if (checkController()) {
            // Only clears the controller's refreshing flag; no call is made on the controller.
            mDLNAController.refreshing = false;
        }
    }

    /**
     * 设置请求间隔
     *
     * @param milliseconds 轮询间隔
     */
    public DLNASender setRequestInterval(int milliseconds) {
        if (checkController()) {
            WXCastLog.i(DLNAPlayer.TAG, "setRequestInterval:".concat(String.valueOf(milliseconds)));
            // The argument is stored unchanged into pollIntervalSeconds.
            mDLNAController.pollIntervalSeconds = milliseconds;
        }
        return this;
    }

    /**
     * 设置最大音量
     *
     * @param maxVolume 最大音量
     */
    public DLNASender setMaxVolume(int maxVolume) {
        if (checkController()) {
            WXCastLog.i(DLNAPlayer.TAG, "setMaxVolume:".concat(String.valueOf(maxVolume)));
            mDLNAController.maxVolume = maxVolume;
        }
        return this;
    }

    /**
     * 设置投屏数据源网络url
     *
     * @param url  视频的web连接
     * @param name 视频的name
     */
    public DLNASender setDataSource(String url, String name) {
        // Null or empty URL is rejected before any MediaInfo is built.
        if (TextUtils.isEmpty(url)) {
            WXCastLog.e(TAG, "setDataSource url cannot be null !!!");
            return this;
        }
        // Wraps the single URL into a MediaInfo holding one MediaUrl and no file path, then uses
        // the same controller call as the MediaInfo overload.
        MediaInfo data = new MediaInfo();
        data.setMediaName(name);

        MediaInfo.MediaUrl murl = new MediaInfo.MediaUrl();
        murl.setUri(url);
        List<MediaInfo.MediaUrl> list = new ArrayList<>();
        list.add(murl);
        data.setMediaUrls(list);

        if (checkController()) {
            mDLNAController.setDataSource(data, null);
        }
        return this;
    }

    /**
     * 设置投屏数据源网络url
     *
     * @param mediaInfo MediaInfo实例
     */
    public DLNASender setDataSource(MediaInfo mediaInfo, String filePath) {
        if (mediaInfo == null) {
            WXCastLog.e(TAG, "MediaInfo cannot be null !!!");
            return this;
        }

        // filePath is forwarded as given, possibly null.
        if (checkController()) {
            mDLNAController.setDataSource(mediaInfo, filePath);
        }
        return this;
    }

    /**
     * 追加地址
     *
     * @param list      视频的web连接
     * @param startPos  开始位置
     * @param endPos    结束位置
     * @param listCount 列表数量
     */
    public DLNASender appendMediaList(List<MediaInfo> list, int startPos, int endPos, int listCount) {
        // Only a null list is rejected; startPos, endPos and listCount are forwarded without range
        // checks.
        if (list == null) {
            WXCastLog.e(TAG, "Media List cannot be null !!!");
            return this;
        }
        if (checkController()) {
            mDLNAController.appendMediaList(list, startPos, endPos, listCount);
        }
        return this;
    }

    /**
     * 设置URL播放列表
     *
     * @param list      视频的web连接
     * @param startPos  开始位置
     * @param endPos    结束位置
     * @param listCount 列表数量
     */
    public DLNASender setMediaList(List<MediaInfo> list, String refreshUrl, int startPos, int endPos, int listCount) {
        // Same null check as appendMediaList; refreshUrl and the positions pass through unchecked.
        if (list == null) {
            WXCastLog.e(TAG, "Media List cannot be null !!!");
            return this;
        }
        if (checkController()) {
            mDLNAController.setMediaList(list, refreshUrl, startPos, endPos, listCount);
        }
        return this;
    }

    /**
     * 设置投屏数据源本地视频
     *
     * @param mediaInfo 本地视频的MediaInfo
     */
    @Deprecated
    public DLNASender setDataSourceLocal(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            WXCastLog.e(TAG, "MediaInfo cannot be null !!!");
            return this;
        }

        // Equivalent to setDataSource(mediaInfo, null).
        if (checkController()) {
            mDLNAController.setDataSource(mediaInfo, null);
        }
        return this;
    }

    /**
     * 获取当前音量
     */
    public int getCurrentVolume() {
        if (checkController()) {
            // Reads the controller's cached volume field without asking the device; see getVolume
            // for a request.
            return mDLNAController.volume;
        }
        return 0;
    }

    /**
     * 设置当前音量
     *
     * @param currentVolume 不要超过 DLNASender.getInstance().getMaxVolume()
     */
    public DLNASender setCurrentVolume(int currentVolume) {
        if (checkController()) {
            // The value is not clamped here against maxVolume; the limit in the parameter note is
            // left to the caller.
            mDLNAController.setCurrentVolume(currentVolume);
        }
        return this;
    }

    /**
     * 获取静音状态
     */
    public void getMute() {
        if (checkController()) {
            // Returns nothing; any mute state obtained is handled inside the controller.
            mDLNAController.getMute();
        }
    }

    /**
     * 设置静音状态
     *
     * @param isMute true 静音；false 取消静音
     */
    public void setMute(boolean isMute) {
        if (checkController()) {
            mDLNAController.setMute(isMute);
        }
    }

    /**
     * 获取音量
     */
    public void getVolume() {
        if (checkController()) {
            // Returns nothing, unlike getCurrentVolume; any result is handled inside the
            // controller.
            mDLNAController.getVolume();
        }
    }

    /**
     * 设置音量
     */
    public void setVolume(boolean isIncrease, int increaseVolume) {
        if (checkController()) {
            // Relative change: isIncrease picks the direction and increaseVolume the step.
            mDLNAController.setVolume(isIncrease, increaseVolume);
        }
    }

    /**
     * 投屏
     */
    public void startDLNACast() {
        if (checkController()) {
            mDLNAController.startDLNACast();
        }
    }

    /**
     * 播放
     */
    public void play() {
        if (checkController()) {
            // play and pause both map onto setPlaying, with true and false respectively.
            mDLNAController.setPlaying(true);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (checkController()) {
            mDLNAController.setPlaying(false);
        }
    }

    /**
     * 停止
     */
    public void stopDLNA() {
        WXCastLog.d(TAG, "stopDLNA");
        if (checkController()) {
            mDLNAController.stopDLNA();
        }
    }

    /**
     * 播放列表播放下一个
     */
    public void playListNext() {
        if (checkController()) {
            mDLNAController.playListNext();
        }
    }

    /**
     * 播放列表播放上一个
     */
    public void playListPre() {
        if (checkController()) {
            mDLNAController.playListPre();
        }
    }

    /**
     * 播放指定媒体
     */
    public void playMedia(String refreshUrl) {
        if (checkController()) {
            mDLNAController.playMedia(refreshUrl);
        }
    }

    /**
     * 跳到指定时间点
     *
     * @param position 时间点
     */
    public void seekTo(long position) {
        if (checkController()) {
            // Absolute seek to position; the overload below seeks relative to the current point.
            mDLNAController.seekTo(position);
        }
    }

    /**
     * isForwardOperation true表示前进，false表示后退
     * seconds秒数
     */
    public void seekTo(boolean isForwardOperation, int seconds) {
        if (checkController()) {
            // Example: seekTo(true, 10) calls seekBy(true, 10) on the controller.
            mDLNAController.seekBy(isForwardOperation, seconds);
        }
    }


    /**
     * 获取Position
     */
    public void getPosition() {
        if (checkController()) {
            // Returns nothing; getCurrentPosition reads the stored positionInfo instead.
            mDLNAController.getPosition();
        }
    }

    /**
     * 获取当前Position信息
     */
    public PositionInfo getCurrentPosition() {
        if (checkController()) {
            // Each call returns a new PositionInfo built from the controller's positionInfo.
            return new PositionInfo(mDLNAController.positionInfo);
        }
        return null;
    }

    /**
     * 获取当前正在播放的视频信息
     */
    public MediaInfo getMediaInfo() {
        if (checkController()) {
            return mDLNAController.getCurrentMediaInfo();
        }
        return null;
    }

    /**
     * 获取当前正在播放的视频地址
     */
    public MediaInfo.MediaUrl getCurrentMediaUrl() {
        if (checkController()) {
            return mDLNAController.getCurrentMediaUrl();
        }
        return null;
    }

    /**
     * 获取当前播放列表
     */
    public List<MediaInfo> getMediaInfoList() {
        if (checkController()) {
            return mDLNAController.getMediaInfoList();
        }
        return null;
    }

    /**
     * 获取最大音量
     */
    public int getMaxVolume() {
        if (checkController()) {
            return mDLNAController.maxVolume;
        }
        return 0;
    }

    /**
     * 获取请求间隔
     */
    public int getRequestInterval() {
        if (checkController()) {
            return mDLNAController.pollIntervalSeconds;
        }
        return 0;
    }

    /**
     * 设置播放列表循环方式
     */
    public void setLoopMode(Constant.ListLoopMode loopMode) {
        // Null is rejected so the controller's loop mode is never cleared.
        if (loopMode == null) {
            WXCastLog.e(TAG, "loopMode cannot be null !!");
            return;
        }
        if (checkController()) {
            WXCastLog.i(DLNAPlayer.TAG, "setLoopMode:".concat(String.valueOf(loopMode)));
            if (loopMode != null) {
                mDLNAController.loopMode = loopMode;
            }
        }
    }

    /**
     * 获取当前播放列表循环方式
     */
    public Constant.ListLoopMode getLoopMode() {
        if (checkController()) {
            return mDLNAController.loopMode;
        }
        return null;
    }

    /**
     * 是否需要进度回调
     */
    public DLNASender setNeedPositionCallback(boolean needPositionCallback) {
        if (checkController()) {
            WXCastLog.i(DLNAPlayer.TAG, "setNeedPositionCallback:".concat(String.valueOf(needPositionCallback)));
            // Only sets the controller's flag; the controller decides how the flag is used.
            mDLNAController.positionCallbackEnabled = needPositionCallback;
        }
        return this;
    }

    /**
     * 是否需要进度回调
     */
    public boolean isNeedPositionCallback() {
        if (checkController()) {
            return mDLNAController.positionCallbackEnabled;
        }
        // Returns true, not false, when no controller exists, unlike the other getters' null or 0
        // defaults.
        return true;
    }

    /**
     * 切换清晰度参数
     */
    public void changeResolution(Constant.Resolution resolution) {
        if (checkController()) {
            mDLNAController.changeResolution(resolution);
        }
    }

    /**
     * 添加方法监听器
     */
    public DLNASender addCallback(WXDLNAMethodCallback callback) {
        if (checkController()) {
            WXCastLog.i(DLNAPlayer.TAG, "addMethodCallback");
            if (callback != null) {
                // Null callbacks are ignored; removeCallback and clearCallback act on the same
                // callbacks collection.
                mDLNAController.callbacks.add(callback);
            }
        }
        return this;
    }

    /**
     * 移除指定方法监听器
     */
    public void removeCallback(WXDLNAMethodCallback callback) {
        if (checkController()) {
            WXCastLog.i(DLNAPlayer.TAG, "removeMethodCallback");
            if (callback != null) {
                mDLNAController.callbacks.remove(callback);
            }
        }
    }

    /**
     * 清空所有方法监听器
     */
    public void clearCallback() {
        if (checkController()) {
            WXCastLog.i(DLNAPlayer.TAG, "clearMethodCallback");
            if (mDLNAController.callbacks != null) {
                mDLNAController.callbacks.clear();
            }
        }
    }

    /**
     * 清空当前播放列表
     */
    public void clearMediaList() {
        if (checkController()) {
            mDLNAController.clearMediaList();
        }
    }

    /**
     * onSuccess receives INIT_SERVICE_SUC; onFailure receives INIT_SERVICE_FAIL_NEED_ACTIVE when
     * init has not succeeded.
     */
    public interface DLNAInitCallback {
        void onSuccess(int code);

        void onFailure(int code, String msg);
    }

    /**
     * 初始化DLNA服务，把和DLNA相关的服务初始化完成
     */
    public void initService(DLNAInitCallback callback) {
        initService(null, callback);
    }

    /**
     * 初始化DLNA服务，把和DLNA相关的服务初始化完成
     *
     * @param deviceListener 用于推送设备出现消失回调
     */
    public void initService(DLNARegistryListener deviceListener, DLNAInitCallback callback) {
        WXCastLog.d(TAG, "initService");
        // Fails synchronously until init has succeeded, locally or online.
        if (!hasInit) {
            WXCastLog.e(TAG, "please init first!!!");
            if (callback != null) {
                callback.onFailure(Constant.WXDLNAErrorCode.INIT_SERVICE_FAIL_NEED_ACTIVE, "please init first");
            }
            return;
        }
        // Fast path when the browser service is already bound: creates the controller if needed
        // and reports success synchronously, but, unlike the onReady path, does not start
        // browsing.
        if (DLNAManager.getInstance().browserService != null) {
            if (mDLNAController == null) {
                mDLNAController = new DLNAPlayer(AppContextHolder.Holder.INSTANCE.getContext());
            }
            DLNAPlayer.registerDeviceListener(deviceListener);
            if (null != callback) {
                callback.onSuccess(Constant.WXDLNAErrorCode.INIT_SERVICE_SUC);
            }
            return;
        }

        // Slow path on the "initService" task; the callback is reported later from the state
        // listener's onReady.
        TaskExecutor.create("initService").execute(new Runnable() {
            @Override
            public void run() {
                DLNAManager manager = DLNAManager.getInstance();
                Context context = AppContextHolder.Holder.INSTANCE.getContext();
                // Creates the controller, registers the listener, starts browsing and reports
                // success; it is invoked directly at the browserService check below when that
                // service already exists, otherwise it stays stored on the manager.
                ServiceStateListener stateListener = new ServiceStateListener() {
                    @Override
                    public void onReady() {
                        WXCastLog.d(TAG, "DLNAManager init over");
                        if (mDLNAController == null) {
                            mDLNAController = new DLNAPlayer(AppContextHolder.Holder.INSTANCE.getContext());
                        }

                        DLNAPlayer.registerDeviceListener(deviceListener);
                        mDLNAController.startBrowser();
                        if (null != callback) {
                            callback.onSuccess(Constant.WXDLNAErrorCode.INIT_SERVICE_SUC);
                        }
                    }

                    @Override
                    public void onDisconnected() {
                        WXCastLog.e(TAG, "onDisconnected");
                    }

                };
                // Returns early, without any callback, if the manager already has a context, so
                // this setup does not run over an existing one.
                if (manager.context != null) {
                    WXCastLog.e(DLNAManager.TAG, "context can not be null !!!");
                    return;
                }
                WXCastLog.i(DLNAManager.TAG, "init");
                // An Activity or other ContextThemeWrapper is swapped for the application context
                // before it is stored on the manager.
                manager.context = context instanceof ContextThemeWrapper ? context.getApplicationContext() : context;
                manager.stateListener = stateListener;
                WXCastLog.i(DLNAManager.TAG, "initData");
                // Main-thread handler, data list, control callback and network receiver are
                // created before the media server starts and the service is bound.
                manager.mainHandler = new Handler(Looper.getMainLooper());
                manager.dataList = new ArrayList<>();
                manager.controlCallback = new ControlCallback(manager);
                manager.networkReceiver = new NetworkChangeReceiver(manager);
                // Copies the nginx asset tree into dataDir/nginx, then runs chmod -R 700 through
                // the shell so the app's own user can execute the copied files, then starts the
                // media server; any failure is only logged and initialisation continues.
                try {
                    // 安装本地 nginx 媒体服务并启动
                    Context managerContext = manager.context;
                    AssetCopier.nginxPath = managerContext.getApplicationInfo().dataDir + "/nginx";
                    AssetCopier.copyAssets(managerContext, "nginx");
                    // The exit code, stdout and stderr are logged but do not change the flow.
                    CommandResult result = Shell.SH.run("chmod -R 700 " + AssetCopier.nginxPath);
                    WXCastLog.d("NginxHelper",
                            "installNginxServer:" + result.exitCode + "\n" + result.stdout + "\n" + result.stderr);
                    manager.startMediaServer();
                } catch (Exception e) {
                    e.printStackTrace();
                    WXCastLog.e(e, "start local Media server error !");
                }
                WXCastLog.i(DLNAManager.TAG, "startService");
                // If the browser service exists, onReady runs now on this task's thread; otherwise
                // a ServiceBinder is created and bindService is called with it.
                if (manager.browserService != null) {
                    if (manager.stateListener != null) {
                        manager.stateListener.onReady();
                    }
                } else {
                    manager.serviceConnection = new ServiceBinder(manager);
                    manager.context.bindService(new Intent(manager.context, DLNABrowserService.class), manager.serviceConnection, 1);
                }
                WXCastLog.i(DLNAManager.TAG, "registerBroadcastReceiver");
                // Registers the connectivity receiver only when the manager reports it is not yet
                // registered, avoiding duplicate registrations.
                if (!manager.isReceiverRegistered()) {
                    manager.context.registerReceiver(manager.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                }
                WXCastLog.i(DLNAManager.TAG, "init end");
            }
        });
    }

    /**
     * 判断是否初始化成功
     */
    public boolean isInitFinished() {
        // True exactly when a controller exists, that is after an initService success path and
        // before destroy.
        return checkController();
    }

    /**
     * 断开DLNA设备连接
     */
    public void destroy() {
        // Releases the controller and drops it, so later calls do nothing until initService runs
        // again.
        if (checkController()) {
            mDLNAController.release();
            mDLNAController = null;
        }
    }

    /**
     * 连接DLNA设备
     *
     * @param deviceInfo      连接到指定DLNA设备
     * @param connectListener 连接状态回调
     */
    public void connectDevice(DeviceInfo deviceInfo, DLNADeviceConnectListener connectListener) {
        // A null device is ignored without notifying connectListener.
        if (deviceInfo == null) {
            WXCastLog.e(TAG, "connectDevice error deviceInfo == null");
            return;
        }
        if (checkController()) {
            // The listener is stored before connecting so the controller has it when the
            // connection result arrives.
            mDLNAController.connectListener = connectListener;
            mDLNAController.connectDevice(deviceInfo);
        }
    }
}
