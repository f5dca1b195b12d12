/*
 * Converts between dp and pixels using the screen density, and reads the screen's pixel width and
 * height from the default display.
 */
package com.gartario.module_login.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {

    /**
     * dp转化为px(像素)
     */
    public static int dp2px(Context context, float dp) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 10 dp
            // gives 27.5 + 0.5, which truncates to 28 px. Negative input rounds toward zero
            // instead: -1.2 + 0.5 = -0.7, which becomes 0.
            int px = (int) (dp * scale + 0.5f);
            return px;
        } catch (Exception e) {
            // If the density cannot be read, the dp value is used as pixels, truncated.
            return (int) dp;
        }

    }


    /**
     * px(像素)转化为dp
     */
    public static int px2dp(Context context, float px) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // This uses the same round-half-up step as dp2px. At density 2.75, 28 px gives 10.18 +
            // 0.5, which becomes 10 dp.
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {
            return (int) px;
        }
    }

    /**
     * 获取屏幕宽度（像素），取不到WindowManager时为0
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels;

    }

    /**
     * 获取屏幕高度（像素），取不到WindowManager时为0
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }

        return displayMetrics.heightPixels;

    }
}
