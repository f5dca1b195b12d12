package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CategoryEntity implements Serializable {
    private String title;
    private int sub_type;
    @SerializedName("icon_url")
    private String iconUrl;
    private String count;
}
