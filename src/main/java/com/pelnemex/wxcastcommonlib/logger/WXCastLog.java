/*
 * Sends all SDK logging to logcat under one fixed tag, with the caller's tag placed in front of
 * the message.
 */
package com.pelnemex.wxcastcommonlib.logger;

import android.util.Log;

/**
 * 投屏 SDK 日志，输出到 logcat
 */
public final class WXCastLog {
    private static final String TAG = "WXCast";

    private WXCastLog() {
    }

    public static void d(String tag, String msg) {
        // For example, d("Parser", "ok") logs "Parser: ok" under the tag WXCast.
        Log.d(TAG, tag + ": " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(Throwable tr, String msg) {
        Log.e(TAG, msg, tr);
    }
}
