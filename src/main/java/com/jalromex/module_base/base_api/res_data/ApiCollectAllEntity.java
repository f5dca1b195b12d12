package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiCollectAllEntity implements Serializable {
    private String title;
    private boolean selected;
    private int id;
    private String titlelanguage;
    private String video_cover;
    private String avatar;
    @SerializedName("collections_content")
    private String collectionsContent;
    @SerializedName("count_content")
    private String countContent;
    private String nickname;
}
