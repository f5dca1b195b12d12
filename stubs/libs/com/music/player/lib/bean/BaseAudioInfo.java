/*
 * Stand-in for MusicPlayerManager (com.music.player.lib, not served): the audio item bean the
 * players hand around; only the fields the project reads and writes.
 */
package com.music.player.lib.bean;

public class BaseAudioInfo {
    private long audioId;
    private String audioName;
    private String audioPath;
    private String audioCover;
    private String nickname;

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(String audioCover) {
        this.audioCover = audioCover;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
