/*
 * Video entry used in ApiZhiyaLockedEntity groups: id, title, cover, duration, created time, play
 * count, type and several int flags kept exactly as sent.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VideoItemsBean implements Serializable {
    private int member_type;
    private String created;
    private int id;
    private int is_looked;
    private int is_yixi_children;
    private int play_count;
    private String title;
    private String video_cover;
    private String video_duration;
    private int video_type;
}
