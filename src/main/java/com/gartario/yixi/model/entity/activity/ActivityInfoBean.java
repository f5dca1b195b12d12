/*
 * Gson-mapped activity info. Numbers use boxed types, so a key missing from the JSON leaves the
 * field null rather than zero.
 */
package com.gartario.yixi.model.entity.activity;

import com.gartario.yixi.model.entity.content.VideoBean;
import java.util.List;

import lombok.Data;

@Data
public class ActivityInfoBean {
    private String activity_id;
    private String title;
    private String address;
    private String activity_date;
    private Integer periods;
    private Double latitude;
    private Double longitude;
    private String cover;
    private String new_cover;
    private Double price;
    private Integer status;
    /**
     * screening_infos and video_url are parsed as lists of their own beans.
     */
    private List<NewSceneScreen> screening_infos;
    private List<VideoBean> video_url;
    private String buying_tips;
    private String time;
    private Integer end_sec;
}
