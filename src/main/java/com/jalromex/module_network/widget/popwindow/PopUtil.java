/*
 * Provides two static show overloads; the single-argument one forwards its message with a null
 * callback.
 */
package com.jalromex.module_network.widget.popwindow;

public class PopUtil {
    public static void show(String msg) {
        show(msg,null);
    }

    public static void show(String msg, OnPopCallBack onPopCallBack) {
    }

    /**
     * Callback type that the two-argument show accepts; null is passed when none is given.
     */
    public interface OnPopCallBack {
        void dismiss();
    }
}
