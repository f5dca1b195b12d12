/*
 * Detects MIUI purely from the device manufacturer, compared case-insensitively with xiaomi. A
 * null manufacturer counts as other.
 */
package com.gartario.yixi.utils;

import android.os.Build;

/**
 * 系统类型：小米 MIUI 返回 "sys_miui"，其它返回 "sys_other"
 */
public class MIUIUtils {

    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_OTHER = "sys_other";

    public static String getSystem() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return "xiaomi".equalsIgnoreCase(manufacturer) ? SYS_MIUI : SYS_OTHER;
    }
}
