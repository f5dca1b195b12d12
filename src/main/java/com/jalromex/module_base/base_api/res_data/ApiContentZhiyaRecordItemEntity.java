/*
 * Serializable page of record items with three counters (total, looked_count, simple_set_total);
 * each item holds both a nested speaker object and a flat speakerName string. Only Lombok
 * accessors are involved, with no logic.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiContentZhiyaRecordItemEntity implements Serializable {
    private List<ApiContentZhiyaRecordItemEntity.ItemsBean> items;
    private int looked_count;
    private int total;
    private int simple_set_total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int member_type;
        private String created;
        private int is_yixi_children;
        private String title;
        private int total_play_count;
        private String video_cover;
        private int episodes;
        private int id;
        private SpeakerBean speaker;
        private String titlelanguage;
        private int video_id;
        private int is_looked;
        /**
         * Gson fills this from speaker_name or speakerName; it is independent of speaker.name, and
         * either one may be null.
         */
        @SerializedName(value = "speaker_name", alternate = {"speakerName"})
        private String speakerName;
        private String video_duration;

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private String name;
            private String intro;
        }
    }
}
