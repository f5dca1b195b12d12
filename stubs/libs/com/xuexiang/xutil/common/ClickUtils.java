// Stand-in for XUtil (not served by any registry): tells a second tap on the same view within 500 ms apart.
package com.xuexiang.xutil.common;

import android.os.SystemClock;
import android.view.View;

public final class ClickUtils {

    private static final long INTERVAL = 500;
    private static int sLastViewId = View.NO_ID;
    private static long sLastClickTime;

    private ClickUtils() {
    }

    public static synchronized boolean isFastDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        boolean fast = id == sLastViewId && now - sLastClickTime < INTERVAL && sLastClickTime != 0;
        sLastViewId = id;
        sLastClickTime = now;
        return fast;
    }
}
