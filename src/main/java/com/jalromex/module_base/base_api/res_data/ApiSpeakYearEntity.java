/*
 * Groups speeches into sections, where each item has a title_bar heading and its speech_item list.
 * Each speech has an id, title, cover, duration, created time, total play count, member_type, and
 * a speaker with a name and intro.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSpeakYearEntity implements Serializable {
    private List<ApiSpeakYearEntity.ItemsBean> items;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private List<ApiSpeakYearEntity.ItemsBean.SpeechItemBean> speech_item;
        private String title_bar;

        @Getter
        @Setter
        public static class SpeechItemBean implements Serializable {
            private SpeakerBean speaker;
            private String created;
            private int id;
            private int member_type;
            private String title;
            private int total_play_count;
            private String video_cover;
            private String video_duration;

            /**
             * This SpeakerBean is a separate type from the one in ApiPreVideoEntity, even though
             * the fields match. Editing one leaves the other unchanged.
             */
            @Getter
            @Setter
            public static class SpeakerBean implements Serializable {
                private String name;
                private String intro;
            }
        }
    }
}
