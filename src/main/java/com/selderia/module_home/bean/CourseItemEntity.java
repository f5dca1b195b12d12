package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CourseItemEntity implements Serializable {
    private boolean selected;
    private int episode;
    private int id;
    private int type;
    private int video_id;
    private String name;
    private int episodes;
    @SerializedName("img_url")
    private String imgUrl;
    private String see;
    private int status;
    @SerializedName("sub_title")
    private String subTitle;
    private String tag;
    private String title;
    @SerializedName("sub_tag")
    private String subTag;
}
