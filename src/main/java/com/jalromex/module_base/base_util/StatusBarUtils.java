/*
 * Colours the status bar and picks dark or light status bar icons from how bright the colour is.
 */
package com.jalromex.module_base.base_util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 设置状态栏颜色；浅色背景时状态栏文字用深色
     */
    public static void setStatusBar(Window window, int color) {
        if (window == null) {
            return;
        }
        // The translucent flag must be cleared and the system-bar-background flag set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // The existing visibility flags are read and kept; only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (isLightColor(color)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // A weighted brightness above 0.5 counts as light. White gives 1.0 and pure red gives
        // 0.299, so red keeps light icons. A fully transparent colour is never light.
        return Color.alpha(color) > 0 && luminance > 0.5;
    }
}
