package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiZhiyaLockedEntity implements Serializable {
    private List<ApiZhiyaLockedEntity.ItemsBean> items;
    @SerializedName("page_total")
    private int pageTotal;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int id;
        @SerializedName("group_sub_title")
        private String groupSubTitle;
        @SerializedName("group_title")
        private String groupTitle;
        private int episode;
        private String name;
        private List<VideoItemsBean> video_items;
    }
}
