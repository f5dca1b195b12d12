/*
 * Writes info-level log messages under one fixed tag.
 */
package com.jalromex.module_base.base_util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "yixiAndroid:";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }
}
