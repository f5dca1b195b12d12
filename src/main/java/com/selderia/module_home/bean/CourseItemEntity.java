/*
 * Holds one course row; the constructor copies every value it is given, and Lombok generates the
 * getters and setters.
 */
package com.selderia.module_home.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 我的课程的一行
 */
@Getter
@Setter
public class CourseItemEntity {
    private int id;
    private int type;
    private String imgUrl;
    private String title;
    private String subTitle;
    private String tag;         //如"共12集"
    private String subTag;
    private String name;        //讲者
    private String see;         //上次看到
    private int episode;        //已更新
    private int episodes;       //总集数
    private int video_id;
    private int status;
    /**
     * Not set by the constructor, so a new row starts unselected; only the generated setter
     * changes it.
     */
    private boolean selected;

    public CourseItemEntity(int id, int type, String imgUrl, String title, String subTitle, String tag, String subTag,
                            String name, String see, int episode, int episodes, int video_id, int status) {
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.subTag = subTag;
        this.name = name;
        this.see = see;
        this.episode = episode;
        this.episodes = episodes;
        this.video_id = video_id;
        this.status = status;
    }
}
