/*
 * Info-level logging under one tag; String.valueOf turns a null message into "null".
 */
package com.jalromex.module_network.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "yixiAndroid:";

    public static void show(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
