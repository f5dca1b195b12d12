// Stand-in for XUtil (not served by any registry): the device's API level.
package com.xuexiang.xutil.system;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }
}
