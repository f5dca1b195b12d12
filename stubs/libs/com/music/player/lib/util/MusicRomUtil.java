/*
 * Stand-in for MusicPlayerManager (com.music.player.lib, not served): tells whether the device
 * runs Xiaomi's MIUI, from the build's manufacturer.
 */
package com.music.player.lib.util;

import android.os.Build;

public class MusicRomUtil {
    private static final MusicRomUtil INSTANCE = new MusicRomUtil();

    public static MusicRomUtil getInstance() {
        return INSTANCE;
    }

    public boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
