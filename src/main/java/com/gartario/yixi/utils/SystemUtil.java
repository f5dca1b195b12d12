/*
 * Converts sizes, reads screen metrics and formats decimal strings for display. Every method is
 * static and keeps no state. The screen methods read the given context's resources, while dp2px
 * reads the system-wide display metrics.
 */
package com.gartario.yixi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

/**
 * 尺寸、屏幕相关
 */
public class SystemUtil {

    /**
     * Uses the system resources, so no Context is needed, but the result follows the default
     * display density. Adding 0.5 before the cast rounds positive values to the nearest pixel:
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // Looks up the platform's own dimension by name. An id of 0 means there is no such
        // resource, and the method then returns 0 instead of throwing.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 去掉小数末尾的 0，如 "12.50" -> "12.5"，"12.00" -> "12"
     */
    public static String trimZero(String number) {
        if (number == null || number.length() == 0) {
            return number;
        }
        try {
            // toPlainString keeps whole numbers out of exponent form: "100.0" strips to 1E+2 but
            // prints as "100". Text that is not a number falls into the catch and comes back
            // unchanged.
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
