package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WanxiangDirItemEntity implements Serializable {
    @SerializedName("sub_tag_offline")
    private String subTagOffline;
    @SerializedName("sub_tag")
    private String subTag;
    private int id;
    @SerializedName("sub_title")
    private String subTitle;
    private int episode;
    @SerializedName("img_url")
    private String imgUrl;
    private String tag;
    private String title;
    private boolean empty;
    private boolean free;
}
