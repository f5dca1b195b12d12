package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ContentSpeakMonthItemEntity implements Serializable {
    private String title;
    @SerializedName("img_url")
    private String imgUrl;
    private String month;
    @SerializedName("see_title")
    private String seeTitle;
    @SerializedName("sub_title")
    private String subTitle;
    private String tag;
    private int id;
    private int member_type;
    private int year;
}
