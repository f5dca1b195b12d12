package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UploadSaveInfoBean implements Serializable {
    private int video_id;
    private int video_type;
    private String content;
    private String cover;
    @SerializedName("img_list")
    private List<String> imgList;
    @SerializedName("link_title")
    private String linkTitle;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("sub_title")
    private String subTitle;
    private String title;
    @SerializedName("video_cover")
    private String videoCover;
    @SerializedName("video_url")
    private String videoUrl;
}
