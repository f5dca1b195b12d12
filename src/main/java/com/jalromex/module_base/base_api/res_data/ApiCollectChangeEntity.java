/*
 * Deserialized list of items. Each item mixes content fields, such as title, cover, play and
 * comment counts, with owner fields such as nickname, avatar and user_id. Lombok generates every
 * accessor.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiCollectChangeEntity implements Serializable {
    private List<ApiCollectChangeEntity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int video_type;
        private int id;
        private SpeakerBean speaker;
        private int collect_count;
        private String title;
        private String video_cover;
        private int comment_count;
        private int is_yixi_children;
        private int member_type;
        private int play_count;
        private String video_duration;
        private String avatar;
        private int count;
        private int identity;
        private String nickname;
        private String titlelanguage;
        private int user_id;

        /**
         * Nested speaker with name and intro; speaker stays null when the JSON omits it.
         */
        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private String name;
            private String intro;
        }
    }
}
