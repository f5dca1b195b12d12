/*
 * Formats a millisecond duration as a zero-padded clock string. formatTime omits the hour field
 * below one hour, while formatTimeAll always shows it.
 */
package com.gartario.yixi.module.music;

import java.util.Locale;

/**
 * 格式化播放时间
 */
public class MediaUtils {
    public static String formatTime(long length) {
        int hour = (int) (length / 3600000L);
        long remainder = length % 3600000L;
        // Example: 3,725,000 ms gives hour 1, remainder 125,000, minutes 2 and seconds 5, so
        // 01:02:05; 95,000 ms gives 01:35.
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000L / 1000L);
        return hour > 0
                ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static String formatTimeAll(long length) {
        int hour = (int) (length / 3600000L);
        long remainder = length % 3600000L;
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000L / 1000L);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minutes, seconds);
    }

}
