package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiCollectContentEntity implements Serializable {
    private String items;
    private String share_info;
    private String share_pic_info;
    private ApiCollectContentEntity.TempAlbumBean temp_album;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private SpeakerPeripheryItemBean speaker_periphery;
        private int id;
        private int video_type;
        private String collections;
        private int comment_count;
        private int is_yixi_children;
        private int member_type;
        private String subtitle;
        private String title;
        private String titlelanguage;
        private String total_play_count;
        private String video_cover;
        private String video_duration;
    }

    @Getter
    @Setter
    public static class TempAlbumBean implements Serializable {
        private String youzan_path;
        private String avatar;
        @SerializedName("collections_content")
        private String collectionsContent;
        private int is_collection;
        private String nickname;
        private String title;
        private String titlelanguage;
        private String video_cover;
        private String youzan_name;
    }
}
