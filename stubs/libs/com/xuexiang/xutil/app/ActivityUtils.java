// Stand-in for XUtil (not served by any registry): starts an activity from the application context.
package com.xuexiang.xutil.app;

import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        XUtil.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
