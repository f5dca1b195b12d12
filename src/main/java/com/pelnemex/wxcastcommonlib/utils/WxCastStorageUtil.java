/*
 * Shared, mutable cache and log directory paths that stay empty strings until
 * WxCastCommonApplication.init sets them.
 */
package com.pelnemex.wxcastcommonlib.utils;

/**
 * 缓存与日志目录，由 WxCastCommonApplication.init 设定
 */
public final class WxCastStorageUtil {
    public static String CACHE_DIR = "";
    public static String LOG_DIR = "";

    private WxCastStorageUtil() {
    }
}
