/*
 * Stand-in for MusicPlayerManager (com.music.player.lib, not served): the player event callback
 * that the project's audio players implement and its managers call.
 */
package com.music.player.lib.listener;

import com.music.player.lib.bean.BaseAudioInfo;

public interface MusicPlayerEventListener {
    /** 播放状态变化：0 停止，1 准备中，2 缓冲中，3 播放中，4 暂停，5 错误 */
    void onMusicPlayerState(int playerState, String message);

    void onPrepared(long totalDuration);

    void onBufferingUpdate(int percent);

    void onInfo(int what, int extra);

    void onPlayMusiconInfo(BaseAudioInfo musicInfo, int position);

    void onMusicPathInvalid(BaseAudioInfo musicInfo, int position);

    void onTaskRuntime(long totalDuration, long currentDuration, long alarmResidueDuration, int bufferProgress);

    void onPlayerConfig(int playModel, int alarmModel, boolean isToast);
}
