/*
 * Gson-mapped search result whose speaker is a nested SpeakerBean.
 */
package com.gartario.yixi.model.entity.search;

import com.gartario.yixi.model.entity.home.SpeakerBean;

import lombok.Data;

@Data
public class SearchBean {
    private String id;
    private String title;
    private String video_cover;
    private String created;
    private Integer total_play_count;
    private SpeakerBean speaker;
}
