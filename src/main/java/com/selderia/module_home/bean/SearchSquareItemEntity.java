package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SearchSquareItemEntity implements Serializable {
    private int id;
    private int video_type;
    private String cover;
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
}
