/*
 * Gson model for a paged list of groups. Each group has a name, an episode count, an optional
 * title and subtitle, and its VideoItemsBean list. pageTotal and the group texts accept snake_case
 * or camelCase keys.
 */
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
    @SerializedName(value = "page_total", alternate = {"pageTotal"})
    private int pageTotal;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int id;
        private String name;
        private int episode;
        @SerializedName(value = "group_title", alternate = {"groupTitle"})
        private String groupTitle;
        @SerializedName(value = "group_sub_title", alternate = {"groupSubTitle"})
        private String groupSubTitle;
        private List<VideoItemsBean> video_items;

        /**
         * 分组标题，接口没给时用合集名
         */
        public String getGroupTitle() {
            // Declaring this getter stops Lombok from generating its own, so every caller gets the
            // fallback. Only null falls back to name; an empty string from the API is returned as
            // is.
            return groupTitle != null ? groupTitle : name;
        }

        /**
         * 分组副标题，接口没给时为"共N集"
         */
        public String getGroupSubTitle() {
            // Example: with groupSubTitle null and episode 12 this gives 共12集. A missing episode
            // key leaves 0 and gives 共0集.
            return groupSubTitle != null ? groupSubTitle : "共" + episode + "集";
        }
    }
}
