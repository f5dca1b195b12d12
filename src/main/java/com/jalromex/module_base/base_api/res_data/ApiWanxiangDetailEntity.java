package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiWanxiangDetailEntity implements Serializable {
    private String comment_selected_items;
    private String small_video_items;
    private WanxiangPlayAuthItemBean wanxiang_play_auth_item;
    private String wanxiang_videos;
    private String base_item;
    private String share_info;
    private String share_pic_info;

    @Getter
    @Setter
    public static class BaseItemBean implements Serializable {
        private String title;
        private int buy_type;
        private String course_original_price;
        private int is_add_my_course;
        private ApiWanxiangDetailEntity.BaseItemBean.SpeakerBean speaker;
        private Object video_free_url;
        private int price;
        private String cover;
        private int episodes;
        private int id;
        private String video;
        private String article_discount_price;
        private String article_price;
        private int episode;
        private List<String> img_list;
        private String intro;
        private String share_info;
        private String speaker_intro;
        private String wanxiang_pic;

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private int account_type;
            private int rank;
            private String avatar;
            private int id;
            private String intro;
            private String name;
            private int user_id;
        }
    }

    @Getter
    @Setter
    public static class CommentSelectedItemsBean implements Serializable {
        private Object user;
        private String base_info;
        private String content;
        private String created;
        private int id;
        private int is_thumb;
        private int reply_count;
        private int thumb_count;

        @Getter
        @Setter
        public static class BaseInfoBean implements Serializable {
            private int id;
            private String title;
            private int video_type;
        }
    }

    @Getter
    @Setter
    public static class WanxiangPlayAuthItemBean implements Serializable {
        private int is_free_time;
        private int video_play;
        private int pay_status;
        private String free_time_days;
        private int pay_type;
    }

    @Getter
    @Setter
    public static class WanxiangVideosBean implements Serializable {
        private int id;
        private int episode;
        private String intro;
        private int is_free;
        private int is_putaway;
        private String title;
        private String video_cover;
        private String video_duration;
    }
}
