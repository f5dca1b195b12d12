package com.gartario.yixi.model.entity.music;

import java.io.Serializable;

import lombok.Data;

/**
 * 音频播放条目；时长与进度为毫秒
 */
@Data
public class MusicBean implements Serializable {
    private String songId;
    private String songName;
    private String author;
    private String url;
    private long duration;
    private long current;
}
