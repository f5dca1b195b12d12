/*
 * Stand-in for MusicPlayerManager (com.music.player.lib, not served): its debug logger, onto
 * android.util.Log.
 */
package com.music.player.lib.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
