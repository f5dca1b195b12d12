/*
 * Serializable page of speech items with total and looked_count; each item carries its own
 * SpeakerBean and an is_looked flag, and Lombok supplies every accessor.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiContentSpeakItemEntity implements Serializable {
    private int total;
    /**
     * This SpeakerBean is a separate nested type, so it cannot be assigned to the speaker types of
     * other entities.
     */
    private List<ApiContentSpeakItemEntity.ItemsBean> items;
    private int looked_count;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int member_type;
        private String created;
        private int id;
        private int is_yixi_children;
        private SpeakerBean speaker;
        private String title;
        private int total_play_count;
        private String video_cover;
        private String video_duration;
        private int is_looked;

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private String name;
            private String intro;
        }
    }
}
