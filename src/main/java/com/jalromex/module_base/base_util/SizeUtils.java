/*
 * Converts dp to pixels and reads the screen width and height in pixels.
 */
package com.jalromex.module_base.base_util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        // Uses the system display density, not the density of any context. At density 2.75, 10 dp
        // gives 27.5 plus 0.5, truncated to 28.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getPhoneWidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the system display metrics.
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
