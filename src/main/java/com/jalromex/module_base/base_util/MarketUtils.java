/*
 * Gives the device brand in lower case through a shared instance, and an empty string when the
 * brand is null.
 */
package com.jalromex.module_base.base_util;

import android.os.Build;

/**
 * 应用市场相关：按手机品牌选择市场
 */
public class MarketUtils {

    private static final MarketUtils TOOLS = new MarketUtils();

    public static MarketUtils getTools() {
        return TOOLS;
    }

    /**
     * 手机品牌，例如 huawei、xiaomi
     */
    public String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
    }
}
