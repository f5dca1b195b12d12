/*
 * Full speaker detail data: the speaker's profile and share info, plus separate lists for
 * speeches, other speeches, records, small videos, periphery items, wanxiang items and zhiya
 * items. Each list has its own item type. The types share fields such as title, intro, cover and
 * member_type, but differ in extras like video_type, is_yixi_children and episodes, and in the key
 * that identifies them.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSpeakerDetailEntity implements Serializable {
    /**
     * Gson reads the count from periphery_number or peripheryNumber and writes it as
     * periphery_number. The int stays 0 when neither key is present.
     */
    @SerializedName(value = "periphery_number", alternate = {"peripheryNumber"})
    private int peripheryNumber;
    private List<ApiSpeakerDetailEntity.RecordItemsBean> record_items;
    private List<SmallVideoEntity> small_video_items;
    private ApiSpeakerDetailEntity.SpeakerBean speaker;
    private List<SpeakerPeripheryItemBean> speaker_periphery_items;
    private List<ApiSpeakerDetailEntity.SpeechItemsBean> speech_items;
    /**
     * Uses the same item type as speech_items, so the same code can read both lists.
     */
    private List<ApiSpeakerDetailEntity.SpeechItemsBean> speech_other_items;
    private List<ApiSpeakerDetailEntity.WanxiangItemsBean> wanxiang_items;
    private List<ApiSpeakerDetailEntity.ZhiyaItemsBean> zhiya_items;
    private ShareInfoEntity share_info;

    @Getter
    @Setter
    public static class RecordItemsBean implements Serializable {
        private int id;
        private String intro;
        private int member_type;
        private String title;
        private String video_cover;
    }

    @Getter
    @Setter
    public static class SpeakerBean implements Serializable {
        private String name;
        private String cover;
        private String quotations;
        private int rank;
        private String intro;
    }

    @Getter
    @Setter
    public static class SpeechItemsBean implements Serializable {
        private int id;
        private String intro;
        private int is_yixi_children;
        private int member_type;
        private String title;
        private String video_cover;
        private int video_type;
    }

    @Getter
    @Setter
    public static class WanxiangItemsBean implements Serializable {
        private int id;
        private int episodes;
        private String intro;
        private int member_type;
        private String title;
        private String video_cover;
    }

    @Getter
    @Setter
    public static class ZhiyaItemsBean implements Serializable {
        /**
         * Unlike the other item types here, this one is keyed by video_id rather than id. Code
         * that needs its identifier must call getVideo_id.
         */
        private int video_id;
        private int episodes;
        private String intro;
        private int member_type;
        private String title;
        private String video_cover;
    }
}
