package com.gartario.yixi.model.entity.music;

import lombok.Data;

@Data
public class TvBean {
    private String videoId;
    private String title;
    private String url;
    private int sourceType;
    private long duration;
    private long sourceDuration;
    private long current;
}
