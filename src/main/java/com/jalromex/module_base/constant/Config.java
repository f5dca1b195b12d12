/*
 * Holds screen metrics in static fields that are filled in at startup. From them it works out the
 * length of the screen's short side and whether that side is at least 600 dp.
 */
package com.jalromex.module_base.constant;

import android.content.res.Resources;

/**
 * 屏幕参数，首页启动时（MainActivity.afterOnCreate）填写
 */
public class Config {

    /** 屏幕宽、高（像素） */
    public static int nPhoneWidth = 0;
    public static int nPhoneHeight = 0;
    public static int nPhoneDPI = 0;
    /** 以 sp 计的屏幕宽 */
    public static int nPxWidth = 0;
    public static int nActionBarSize = 55;

    /** 平板：短边不小于 600dp */
    private static final int LARGE_WIDTH_DP = 600;

    /**
     * 屏幕短边（像素）；未填写时取系统显示参数
     */
    public static int getMinWidth() {
        int width = nPhoneWidth;
        int height = nPhoneHeight;
        // If either field is unset or not positive, both values come from the system display, so
        // width and height always come from the same source.
        if (width <= 0 || height <= 0) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
            height = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        return Math.min(width, height);
    }

    public static boolean isLargeWidth() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The density always comes from the system. A 1200 px short side at density 2.0 is 600 dp
        // and counts as large.
        return getMinWidth() / density >= LARGE_WIDTH_DP;
    }
}
