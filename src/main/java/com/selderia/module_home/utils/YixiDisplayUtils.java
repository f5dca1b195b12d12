/*
 * Logs the default display's pixel size and density values for diagnostics. Both methods are
 * static on an enum with no constants and return nothing. They differ in whether the reported size
 * excludes system decorations and in the log level they use.
 */
package com.selderia.module_home.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public enum YixiDisplayUtils {
    ;

    /**
     * 获取屏幕相关信息
     *
     * @param context 上下文
     */
    public static void getScreenRelatedInformation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If the window service is unavailable, nothing is logged.
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // getMetrics reports the area available to the app, which can leave out system bars.
            wm.getDefaultDisplay().getMetrics(metrics);
            Log.i("qingheAndroid:", "widthPixels = " + metrics.widthPixels + ",heightPixels = " + metrics.heightPixels + "\n" +
                    ",densityDpi = " + metrics.densityDpi + "\n" +
                    ",density = " + metrics.density + ",scaledDensity = " + metrics.scaledDensity);
        }
    }

    public static void getRealScreenRelatedInformation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics reports the full physical display, including space taken by system
            // decorations, and this method logs at debug rather than info level.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            Log.d("qingheAndroid:", "widthPixels = " + metrics.widthPixels + ",heightPixels = " + metrics.heightPixels + "\n" +
                    ",densityDpi = " + metrics.densityDpi + "\n" +
                    ",density = " + metrics.density + ",scaledDensity = " + metrics.scaledDensity);
        }
    }
}
