/*
 * Identifies one favourite or watch-later entry to delete by its id, its content video_type and
 * its list type, with Lombok accessors.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 收藏/稍后再看中要删除的一项
 */
@Getter
@Setter
public class PlayItem implements Serializable {
    private int id;
    private int video_type;
    private int type;   //1-收藏 2-稍后再看

    public PlayItem(int id, int video_type, int type) {
        this.id = id;
        this.video_type = video_type;
        this.type = type;
    }
}
