/*
 * Callbacks for audio playback events: play, pause, stop, a new track starting, and progress in
 * milliseconds.
 */
package com.gartario.yixi.module.music;

import com.gartario.yixi.model.entity.music.MusicBean;

/**
 * 音频播放状态
 */
public interface OnPlaybackStateChangeListener {

    void onMusicPlayed();

    void onMusicPaused();

    void onMusicStopped();

    void onPlayNewSong(MusicBean playingSong);

    void onPlayProgressUpdate(int currentMillis);
}
