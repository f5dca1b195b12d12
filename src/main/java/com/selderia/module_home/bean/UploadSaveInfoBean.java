/*
 * Serializable snapshot of a square post draft with Lombok accessors. It covers the text, images,
 * a link, the linked content (id, type, titles, cover) and a video; any field left unset stays
 * null or 0.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 广场动态的草稿，存在本地
 */
@Getter
@Setter
public class UploadSaveInfoBean implements Serializable {
    private int video_id;
    private int video_type;
    private String content;
    private String cover;
    private List<String> imgList;
    private String linkTitle;
    private String linkUrl;
    private String subTitle;
    private String title;
    private String videoCover;
    private String videoUrl;
}
