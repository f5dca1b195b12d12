package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiMyCourseEntity implements Serializable {
    private List<ApiMyCourseEntity.MycourseItemsBean> mycourse_items;

    @Getter
    @Setter
    public static class MycourseItemsBean implements Serializable {
        private int episodes;
        private int id;
        private String cover_left;
        private int episode;
        private String intro;
        @SerializedName("last_see_time")
        private String lastSeeTime;
        private String name;
        private Object speaker;
        private int status;
        private int timestamp;
        private int video_id;
    }
}
