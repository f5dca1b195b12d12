/*
 * Stand-in for MusicPlayerManager (com.music.player.lib, not served): the default play and
 * alarm (timed close) models of the music player, set through a builder-style chain.
 */
package com.music.player.lib.model;

public class MusicPlayerConfig {
    private int defaultAlarmModel;
    private int defaultPlayModel;

    public static MusicPlayerConfig Build() {
        return new MusicPlayerConfig();
    }

    public MusicPlayerConfig setDefaultAlarmModel(int alarmModel) {
        this.defaultAlarmModel = alarmModel;
        return this;
    }

    public MusicPlayerConfig setDefaultPlayModel(int playModel) {
        this.defaultPlayModel = playModel;
        return this;
    }
}
