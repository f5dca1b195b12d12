/*
 * Static wrappers around android.util.Log that log every message under one fixed tag. The caller's
 * tag goes into the message text instead, behind the current thread's name.
 */
package com.gartario.module_vplayer.manager;

import android.util.Log;

public class Logger {

    static private final String TAG = "hpplay-demo";

    static public void v(String tag, String msg) {
        Log.v(TAG, formatMessage(tag, msg));
    }

    static public void d(String tag, String msg) {
        Log.d(TAG, formatMessage(tag, msg));
    }

    static public void i(String tag, String msg) {
        Log.i(TAG, formatMessage(tag, msg));
    }

    static public void w(String tag, String msg) {
        Log.w(TAG, formatMessage(tag, msg));
    }

    static public void w(String tag, String msg, Throwable tr) {
        Log.w(TAG, formatMessage(tag, msg), tr);
    }

    static public void w(String tag, Throwable tr) {
        Log.w(TAG, formatMessage(tag, null), tr);
    }

    static public void e(String tag, String msg) {
        Log.e(TAG, formatMessage(tag, msg));
    }

    static public void e(String tag, String msg, Throwable tr) {
        Log.e(TAG, formatMessage(tag, msg), tr);
    }

    /**
     * A null tag or message becomes empty. For example, tag "Cast" and message "x" on thread
     * "main" give "[main]:Cast:x", and w("Cast", tr) gives "[main]:Cast:" with the throwable
     * attached.
     */
    static private String formatMessage(String tag, String msg) {
        String m = (tag == null ? "" : tag) + ":"
                + (msg == null ? "" : msg);
        return "[" + Thread.currentThread().getName() + "]:" + m;
    }

}
