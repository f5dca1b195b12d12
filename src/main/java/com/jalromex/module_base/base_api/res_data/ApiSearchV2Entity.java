/*
 * Search results where each item has an id, video_id, type and video_type, a title, cover and
 * intro, and an optional nested speaker. The label shown for an item comes from getTag, which maps
 * a content code to a Chinese tag string. Speaker is a separate nested type carrying its own id,
 * user_id, rank and account_type.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSearchV2Entity implements Serializable {
    private List<ApiSearchV2Entity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int video_type;
        private int id;
        private ApiSearchV2Entity.ItemsBean.SpeakerBean speaker;
        private String title;
        private String video_cover;
        private int member_type;
        private int count;
        private String intro;
        private String play_count;  // 显示用的播放量（接口给数字，Gson 转成文字）
        private int is_yixi_children;
        private int type;
        private String creator;
        private int video_id;

        /**
         * 内容类型的标签：0 演讲，2/12 枝桠，3 活动，4 记录，5 专辑，7/17 万象，其余为空
         */
        public String getTag(int type) {
            // getTag reads only its argument, never the item's own type field, so the caller
            // chooses which code to pass. For example, getTag(12) returns the same tag as
            // getTag(2), and getTag(1) returns an empty string.
            switch (type) {
                case 0: return "演讲";
                case 2:
                case 12: return "枝桠";
                case 3: return "活动";
                case 4: return "记录";
                case 5: return "专辑";
                case 7:
                case 17: return "万象";
                default: return "";
            }
        }

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private String name;
            private int account_type;
            private String cover;
            private int id;
            private String intro;
            private int rank;
            private int user_id;
        }
    }
}
