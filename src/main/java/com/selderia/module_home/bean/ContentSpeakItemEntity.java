package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ContentSpeakItemEntity implements Serializable {
    private int id;
    @SerializedName("show_type")
    private int showType;
    private boolean group;
    @SerializedName("has_see")
    private boolean hasSee;
    private boolean selected;
    @SerializedName("img_url")
    private String imgUrl;
    private int member_type;
    @SerializedName("see_title")
    private String seeTitle;
    @SerializedName("sub_title")
    private String subTitle;
    private String tag;
    private String title;
    private String year;
    private int type;
    @SerializedName("group_id")
    private int groupId;
    private int is_yixi_children;
    private int progress;
    @SerializedName("group_sub_title")
    private String groupSubTitle;
    @SerializedName("group_title")
    private String groupTitle;
}
