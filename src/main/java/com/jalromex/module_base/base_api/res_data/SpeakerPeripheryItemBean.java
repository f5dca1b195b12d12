/*
 * Item with path, name, image, tag and two price strings kept as preformatted text. The price
 * fields accept snake_case or camelCase keys, and no numeric parsing happens here.
 */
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
    @SerializedName(value = "origin_price_str", alternate = {"originPriceStr"})
    private String originPriceStr;
    @SerializedName(value = "price_str", alternate = {"priceStr"})
    private String priceStr;
}
