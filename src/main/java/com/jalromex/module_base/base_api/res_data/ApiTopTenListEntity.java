/*
 * A top-ten list: one item with name, cover, desc, share info and its entries, plus the list of
 * available years. Each entry is a video with ids, type, title, titlelanguage, cover, duration,
 * collection and comment counts, and a speaker_periphery.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiTopTenListEntity implements Serializable {
    private ApiTopTenListEntity.ItemBean item;
    /**
     * Holds boxed Integer values because generic lists cannot hold int. Unboxing a null element
     * would throw.
     */
    private List<Integer> years;

    @Getter
    @Setter
    public static class ItemBean implements Serializable {
        private String name;
        private String cover;
        private String desc;
        private List<ApiTopTenListEntity.ItemBean.ItemsBean> items;
        private ShareInfoEntity share_info;

        @Getter
        @Setter
        public static class ItemsBean implements Serializable {
            private SpeakerPeripheryItemBean speaker_periphery;
            private String video_duration;
            private int collections;
            private int comment_count;
            private String created;
            private String intro;
            private int member_type;
            private String title;
            private String titlelanguage;
            private String video_cover;
            private int video_id;
            private int video_type;
        }
    }
}
