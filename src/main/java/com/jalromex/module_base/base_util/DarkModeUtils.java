/*
 * Reads whether the current configuration is in night mode, and switches the app-wide AppCompat
 * night mode between forced night and following the system.
 */
package com.jalromex.module_base.base_util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * 日间/夜间模式
 */
public class DarkModeUtils {

    private static Application application;

    /**
     * Call this once with the application so that isDarkMode has a fallback context when it is
     * given null.
     */
    public static void init(Application app) {
        application = app;
    }

    public static boolean isDarkMode(Context context) {
        Context c = context != null ? context : application;
        if (c == null) {
            return false;
        }
        // The mask keeps only the night bits of uiMode. Before init, a null context gives false.
        int mode = c.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 强制夜间模式
     */
    public static void applyNightMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /**
     * 跟随系统
     */
    public static void applySystemMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
