package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ContentSceneItemEntity implements Serializable {
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("show_type")
    private int showType;
    @SerializedName("sub_title")
    private String subTitle;
    private String title;
    private String address;
    private String date;
}
