/*
 * Limits clicks app-wide using one shared timestamp on the monotonic clock.
 */
package com.jalromex.module_base.base_util;

import android.os.SystemClock;

/**
 * 防止重复点击：距上一次有效点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击无效
 */
public class NoDoubleClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Half of Long.MIN_VALUE keeps "now minus this" from overflowing, so the first click always
     * passes.
     */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    public static synchronized boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks do not move the window. Clicks at 1000, 1300 and 1600 ms give true,
        // false and true.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
