/*
 * Deserialized series detail: the series header in temp_album, its content items and share data.
 * Each item carries its own speaker periphery object. The header adds a collected flag and a
 * formatted collector count.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 系列（专辑）详情
 */
@Getter
@Setter
public class ApiCollectContentEntity implements Serializable {
    private ApiCollectContentEntity.TempAlbumBean temp_album;
    private List<ApiCollectContentEntity.ItemsBean> items;
    private ShareInfoEntity share_info;
    private SharePicInfoEntity share_pic_info;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int id;
        private int video_type;
        private String title;
        private String subtitle;
        private String titlelanguage;
        private String video_cover;
        private String video_duration;
        private int member_type;
        private int is_yixi_children;
        /**
         * Kept as a string, so callers display it as given instead of formatting a number.
         */
        private String total_play_count;    //已格式化的播放数
        private int collections;
        private int comment_count;
        /**
         * Stays null when the JSON omits speaker_periphery.
         */
        private SpeakerPeripheryItemBean speaker_periphery;
    }

    @Getter
    @Setter
    public static class TempAlbumBean implements Serializable {
        private int id;
        private String title;
        private String titlelanguage;
        private String video_cover;
        private String nickname;
        private String avatar;
        private int collections;
        private int is_collection;  //1-已收藏
        private String youzan_name;
        private String youzan_path;

        /**
         * For example, collections 12 gives "12人收藏".
         */
        public String getCollectionsContent() {
            return collections + "人收藏";
        }
    }
}
