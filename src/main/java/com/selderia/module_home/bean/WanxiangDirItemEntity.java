/*
 * One row of a directory list, with Lombok accessors. The one-argument constructor makes a
 * placeholder whose other fields stay null, 0 or false. The full constructor fills every field
 * except empty, which stays false.
 */
package com.selderia.module_home.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 万象目录中的一集；empty 为没有内容时的占位行
 */
@Getter
@Setter
public class WanxiangDirItemEntity {
    private int id;
    private String imgUrl;
    private String title;
    private String subTitle;
    private String tag;             //时长
    private String subTag;          //"上次播放"
    private String subTagOffline;   //"即将上线"
    /**
     * Defaults to false, so a placeholder row built with the one-argument constructor reads as not
     * free.
     */
    private boolean free;
    private int episode;
    private boolean empty;

    public WanxiangDirItemEntity(boolean empty) {
        this.empty = empty;
    }

    public WanxiangDirItemEntity(int id, String imgUrl, String title, String subTitle, String tag,
                                 String subTag, String subTagOffline, boolean free, int episode) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.subTag = subTag;
        this.subTagOffline = subTagOffline;
        this.free = free;
        this.episode = episode;
    }
}
