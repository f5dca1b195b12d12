/*
 * Gson response model for a detail page. It holds a base item with prices, speaker and intro, the
 * list of episodes, selected comments, small videos, a play-auth block, and share data at two
 * levels. No field uses @SerializedName, so each field name is the JSON key, and renaming a field
 * changes which key Gson reads. Java serialization of the whole graph needs every referenced type,
 * including SmallVideoEntity, ShareInfoEntity and SharePicInfoEntity, to be Serializable as well.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiWanxiangDetailEntity implements Serializable {
    private List<ApiWanxiangDetailEntity.CommentSelectedItemsBean> comment_selected_items;
    private List<SmallVideoEntity> small_video_items;
    /**
     * The simple name resolves to the nested WanxiangPlayAuthItemBean below. Its int and string
     * values are kept exactly as sent, with no interpretation in this model.
     */
    private WanxiangPlayAuthItemBean wanxiang_play_auth_item;
    private List<ApiWanxiangDetailEntity.WanxiangVideosBean> wanxiang_videos;
    private ApiWanxiangDetailEntity.BaseItemBean base_item;
    /**
     * share_info appears both here and inside base_item. Gson fills the two keys independently, so
     * either one can be null while the other is set.
     */
    private ShareInfoEntity share_info;
    private SharePicInfoEntity share_pic_info;

    @Getter
    @Setter
    public static class BaseItemBean implements Serializable {
        private String title;
        private int buy_type;
        private int course_original_price;
        private int is_add_my_course;
        /**
         * This resolves to the nested BaseItemBean.SpeakerBean, which is separate from
         * SpeakerBeanEntity and has no follow or auth fields.
         */
        private ApiWanxiangDetailEntity.BaseItemBean.SpeakerBean speaker;
        private ApiWanxiangDetailEntity.BaseItemBean.VideoFreeUrlBean video_free_url;    //免费试看的一集
        /**
         * The price fields are plain ints read as sent. Missing keys leave them at 0, so a 0
         * cannot be told apart from an absent value.
         */
        private int price;
        private String cover;
        private int episodes;
        private int id;
        private String video;
        private int article_discount_price;
        private int article_price;
        private int episode;
        private List<String> img_list;
        private String intro;
        private ShareInfoEntity share_info;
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

        @Getter
        @Setter
        public static class VideoFreeUrlBean implements Serializable {
            /**
             * This holds only an id and an episode number, not a playable address.
             */
            private int id;
            private int episode;
        }
    }

    @Getter
    @Setter
    public static class CommentSelectedItemsBean implements Serializable {
        /**
         * The nested CommentSelectedItemsBean.UserBean shadows the top-level UserBean used
         * elsewhere in this package, so this field has only the six fields declared below.
         */
        private UserBean user;
        private ApiWanxiangDetailEntity.CommentSelectedItemsBean.BaseInfoBean base_info;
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

        @Getter
        @Setter
        public static class UserBean implements Serializable {
            private int id;
            private String avatar;
            private String nickname;
            private int account_type;
            private int is_member;
            private int is_valid;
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

    /**
     * One entry per episode, ordered as the JSON list. is_free and is_putaway stay ints as sent.
     */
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
