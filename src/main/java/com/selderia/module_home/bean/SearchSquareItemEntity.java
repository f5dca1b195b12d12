/*
 * Serializable description of a piece of content linked to a square post, with Lombok accessors.
 * For comparison its identity is the id and video_type pair only.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 发广场动态时关联的内容
 */
@Getter
@Setter
public class SearchSquareItemEntity implements Serializable {
    private int id;
    private int video_type;
    private String cover;
    private String title;
    private String subTitle;

    public SearchSquareItemEntity(int id, int video_type, String cover, String title, String subTitle) {
        this.id = id;
        this.video_type = video_type;
        this.cover = cover;
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * 同一个内容：id 和类型都相同
     */
    public boolean isSame(SearchSquareItemEntity other) {
        // cover, title and subTitle are ignored, and a null other gives false. For example, id 5
        // with type 2 matches id 5 with type 2 but not id 5 with type 7.
        return other != null && other.id == id && other.video_type == video_type;
    }
}
