/*
 * Eager singleton that holds the Application. On init it points the shared cache and log directory
 * paths at a wxcast folder under the app cache directory.
 */
package com.pelnemex.wxcastcommonlib;

import android.app.Application;

import com.pelnemex.wxcastcommonlib.utils.WxCastStorageUtil;

import java.io.File;

/**
 * 公共库入口：保存 Application，并确定缓存与日志目录
 */
public final class WxCastCommonApplication {
    private static final WxCastCommonApplication INSTANCE = new WxCastCommonApplication();

    private Application application;

    private WxCastCommonApplication() {
    }

    public static WxCastCommonApplication getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // Only paths are computed here; no directory is created. For example, a cache dir of /c
        // gives CACHE_DIR /c/wxcast and LOG_DIR /c/wxcast/log.
        File cache = new File(application.getCacheDir(), "wxcast");
        WxCastStorageUtil.CACHE_DIR = cache.getAbsolutePath();
        WxCastStorageUtil.LOG_DIR = new File(cache, "log").getAbsolutePath();
    }

    public Application getApplication() {
        // Null until init is called.
        return application;
    }
}
