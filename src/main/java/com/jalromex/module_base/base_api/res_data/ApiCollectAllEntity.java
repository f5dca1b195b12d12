/*
 * Deserialized series card with owner info and counts, plus a local selection flag and two display
 * strings built from the counts. The full constructor lets callers build one without JSON.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 系列（专辑）
 */
@Getter
@Setter
public class ApiCollectAllEntity implements Serializable {
    private int id;
    private String title;
    private String titlelanguage;
    private String video_cover;
    private int collections;    //收藏人数
    private int user_id;        //创建人
    private String nickname;
    private String avatar;
    private int identity;
    private int count;          //内容数

    /**
     * transient keeps the selection state out of Java serialization, and Gson skips transient
     * fields by default, so this flag is never read from or written to JSON.
     */
    private transient boolean selected;

    public ApiCollectAllEntity() {
    }

    public ApiCollectAllEntity(int id, String title, String titlelanguage, String video_cover, int collections,
                               int user_id, String nickname, String avatar, int identity, int count) {
        this.id = id;
        this.title = title;
        this.titlelanguage = titlelanguage;
        this.video_cover = video_cover;
        this.collections = collections;
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.identity = identity;
        this.count = count;
    }

    public String getCountContent() {
        // For example, count 5 gives "5个内容".
        return count + "个内容";
    }

    public String getCollectionsContent() {
        return collections + "人收藏";
    }
}
