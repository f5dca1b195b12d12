// Stand-in for XUtil (not served by any registry): leaving the app.
package com.xuexiang.xutil.app;

import com.xuexiang.xutil.XUtil;

public final class AppUtils {

    private AppUtils() {
    }

    public static void exitApp() {
        XUtil.exitApp();
    }
}
