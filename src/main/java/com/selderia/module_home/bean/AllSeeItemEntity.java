package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AllSeeItemEntity implements Serializable {
    private int id;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("sub_title")
    private String subTitle;
    private String title;
    private int type;
}
