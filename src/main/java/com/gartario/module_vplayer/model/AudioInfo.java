/*
 * Extends the player library's audio record with a title, a description and a tag id. Only the
 * title can be read back through this class.
 */
package com.gartario.module_vplayer.model;

import com.music.player.lib.bean.BaseAudioInfo;

/**
 * 音频播放信息：在播放器基础音频信息上加标题、描述、标签
 */
public class AudioInfo extends BaseAudioInfo {
    private String title;  // 标题
    private String desp;   // 描述（讲者 · 简介）
    private String tag_id; // 标签

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }
}
