package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SearchAllCategoryOrXingEntity implements Serializable {
    private String group;
    @SerializedName("array_list")
    private String arrayList;
}
