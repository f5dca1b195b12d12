/*
 * Detects a multi-window display mode by searching the text form of the resource configuration for
 * either of two marker strings.
 */
package com.jalromex.module_base.base_util;

import android.content.Context;

public class AppUtil {

    /**
     * 是否处于华为平行视界（Magic Window）
     */
    public static boolean isHWMagicWindow(Context context) {
        // A null context counts as not being in that mode.
        if (context == null) {
            return false;
        }
        String config = context.getResources().getConfiguration().toString();
        return config.contains("hwMultiwindow-magic") || config.contains("hw-magic-windows");
    }
}
