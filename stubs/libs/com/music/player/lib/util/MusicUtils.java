/*
 * Stand-in for MusicPlayerManager (com.music.player.lib, not served): the helpers the project
 * calls: the player's preference store, the index of an audio in a list and time formatting.
 */
package com.music.player.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.music.player.lib.bean.BaseAudioInfo;

import java.util.List;
import java.util.Locale;

public class MusicUtils {
    private static final MusicUtils INSTANCE = new MusicUtils();
    private SharedPreferences mPreferences;

    public static MusicUtils getInstance() {
        return INSTANCE;
    }

    /** 打开播放器的本地配置 */
    public void initSharedPreferencesConfig(Context context) {
        if (mPreferences == null && context != null) {
            mPreferences = context.getApplicationContext().getSharedPreferences("music_player_config", Context.MODE_PRIVATE);
        }
    }

    /** 音频在列表中的位置，找不到时为 0 */
    public int getCurrentPlayIndex(List<? extends BaseAudioInfo> audios, long audioId) {
        if (audios != null) {
            for (int i = 0; i < audios.size(); i++) {
                BaseAudioInfo audio = audios.get(i);
                if (audio != null && audio.getAudioId() == audioId) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** 毫秒 -> "mm:ss"，满一小时为 "hh:mm:ss" */
    public String stringForAudioTime(long milliseconds) {
        long totalSeconds = Math.max(0, milliseconds) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
