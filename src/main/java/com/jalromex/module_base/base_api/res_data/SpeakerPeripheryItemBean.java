package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SpeakerPeripheryItemBean implements Serializable {
    private String path;
    private String name;
    private String img;
    private String tag;
    @SerializedName("origin_price_str")
    private String originPriceStr;
    @SerializedName("price_str")
    private String priceStr;
}
