/*
 * Gson response model wrapping one item with id, status, title, subtitle, cover and url. Gson
 * reads the cover and subtitle from either the snake_case or the camelCase JSON key, and writes
 * them back under the snake_case name.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiWantJoinEntity implements Serializable {
    private ApiWantJoinEntity.ItemDTO item;

    @Getter
    @Setter
    public static class ItemDTO implements Serializable {
        private int id;
        @SerializedName(value = "video_cover", alternate = {"videoCover"})
        private String videoCover;
        private int status;
        @SerializedName(value = "sub_title", alternate = {"subTitle"})
        private String subTitle;
        private String title;
        private String url;
    }
}
