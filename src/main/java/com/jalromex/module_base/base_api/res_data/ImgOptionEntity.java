package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ImgOptionEntity implements Serializable {
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("img_height")
    private int imgHeight;
    @SerializedName("img_width")
    private int imgWidth;
    private int height;
    private int width;
    private int left;
    private int top;
    private int type;
}
