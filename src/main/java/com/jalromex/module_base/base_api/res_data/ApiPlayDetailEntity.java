/*
 * Holds the play detail page as a Serializable model. base_items describes the current item, and
 * the other fields are the lists and blocks shown around it: directory and choice lists,
 * recommendations, selected comments, speaker items, share data and play authorization. The class
 * only holds data, and Lombok names its accessors after the raw fields, such as getBase_items.
 * Gson leaves an absent key's field null or 0, and nothing here links one list to another.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiPlayDetailEntity implements Serializable {
    /**
     * base_items is a single object, while most of its siblings are lists; any of them may be
     * null.
     */
    private ApiPlayDetailEntity.BaseItemsBean base_items;
    private List<ApiPlayDetailEntity.WanxiangDirItemsBean> wanxiang_dir_items;
    private List<ApiPlayDetailEntity.WanxiangChoiceItemsBean> wanxiang_choice_items;
    /**
     * share_pic_info and share_info are distinct types, each filled on its own.
     */
    private SharePicInfoEntity share_pic_info;
    private ApiPlayDetailEntity.WanxiangPlayAuthItemBean wanxiang_play_auth_item;
    private List<ApiPlayDetailEntity.ZhiyaChoiceItemsBean> zhiya_choice_items;
    private List<SmallVideoEntity> small_video_items;
    private List<ApiPlayDetailEntity.MarketRecommentItemsBean> market_recomment_items;
    private List<ApiPlayDetailEntity.SpeechRecommendItemsBean> speech_recommend_items;
    private List<ApiPlayDetailEntity.CommentSelectedItemsBean> comment_selected_items;
    private List<SpeakerPeripheryItemBean> speaker_periphery_items;
    private List<ApiPlayDetailEntity.SpeechAlbumItemsBean> speech_album_items;
    private List<ApiPlayDetailEntity.SpeechChoiceItemsBean> speech_choice_items;
    private ShareInfoEntity share_info;
    private List<ApiPlayDetailEntity.ZhiyaThirdDirItemsBean> zhiya_third_dir_items;

    @Getter
    @Setter
    public static class BaseItemsBean implements Serializable {
        /**
         * The nested speaker has both id and user_id as separate ints, and this class does not
         * relate them.
         */
        private ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speaker;
        private int member_type;
        private String video_cover;
        private String title;
        private int id;
        private String intro;
        private int speechother_type;
        private int zhiyavideo_type;
        private String audio_url;
        private int course_original_price;
        private String created;
        private int is_looked;
        private int play_count;
        private int price;
        private String name;
        private String pdf_draft_url;
        private String video_duration;
        /**
         * video_url holds url and type pairs; nothing here picks one entry by type.
         */
        private List<ApiPlayDetailEntity.BaseItemsBean.VideoUrlBean> video_url;
        private int is_collect;
        private int article_discount_price;
        private int comment_count;
        private int is_add_watch;
        private String draft_url;
        private int pid;
        private List<String> videocate_items;

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            /**
             * account_type and follow_type are raw ints that are not interpreted in this class.
             */
            private int account_type;
            private int user_id;
            private int follow_type;
            private String avatar;
            private int speaker_comments_number;
            private int id;
            private String intro;
            private String name;
        }

        @Getter
        @Setter
        public static class VideoUrlBean implements Serializable {
            private String video_url;
            private int type;
        }
    }

    @Getter
    @Setter
    public static class CommentSelectedItemsBean implements Serializable {
        /**
         * A selected comment carries some replies inline in reply_comment_items; reply_count is a
         * separate field and is not derived from that list's size.
         */
        private UserBean user;
        private String content;
        private String created;
        private int id;
        private int is_thumb;
        private int is_top;
        private List<ApiPlayDetailEntity.CommentSelectedItemsBean.ReplyCommentItemsBean> reply_comment_items;
        private int reply_count;
        private int thumb_count;

        @Getter
        @Setter
        public static class ReplyCommentItemsBean implements Serializable {
            private UserBean user;
            private String content;
            private int id;
        }

        /**
         * This UserBean belongs to the play detail and differs from the one in ApiCommentsEntity
         * by adding is_member and is_valid, so the two are not interchangeable.
         */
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
    public static class MarketRecommentItemsBean implements Serializable {
        /**
         * Both ids read either the snake_case or the camelCase key and are written back in
         * snake_case.
         */
        @SerializedName(value = "cate_id", alternate = {"cateId"})
        private int cateId;
        @SerializedName(value = "product_id", alternate = {"productId"})
        private int productId;
        private String description;
        private String img;
        private String name;
        private String tag;
    }

    @Getter
    @Setter
    public static class SpeechAlbumItemsBean implements Serializable {
        private int id;
        private String cover;
        private int member_type;
        private String title;
        private String video_duration;
    }

    @Getter
    @Setter
    public static class SpeechChoiceItemsBean implements Serializable {
        private int id;
        private int video_type;
        private int is_yixi_children;
        private int member_type;
        private int speechother_type;
        private String title;
        private String video_cover;
        private String video_duration;
    }

    @Getter
    @Setter
    public static class SpeechRecommendItemsBean implements Serializable {
        /**
         * This SpeakerBean is its own nested type with only intro and name, distinct from the
         * speaker in base_items.
         */
        private ApiPlayDetailEntity.SpeechRecommendItemsBean.SpeakerBean speaker;
        private String created;
        private int id;
        private int is_yixi_children;
        private int member_type;
        private int play_count;
        private String title;
        private String video_cover;
        private String video_duration;
        private int video_type;

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private String intro;
            private String name;
        }
    }

    @Getter
    @Setter
    public static class WanxiangChoiceItemsBean implements Serializable {
        private int id;
        private String title;
        private int episode;
        private int member_type;
        private String video_cover;
        private String video_duration;
        private String audio_url;
        private int is_free;
        private List<ApiPlayDetailEntity.WanxiangChoiceItemsBean.VideoUrlBean> video_url;

        /**
         * Each of the three VideoUrlBean classes is a separate nested type with the same two
         * fields, so an entry from one list must be copied before it can go into another.
         */
        @Getter
        @Setter
        public static class VideoUrlBean implements Serializable {
            private String video_url;
            private int type;
        }
    }

    @Getter
    @Setter
    public static class WanxiangDirItemsBean implements Serializable {
        private int id;
        private String title;
        /**
         * index is a plain field; it is not tied to the item's position in wanxiang_dir_items.
         */
        private int index;
        private String audio_url;
        private String audio_duration;
        private int member_type;
        private String video_duration;
        private List<ApiPlayDetailEntity.WanxiangDirItemsBean.VideoUrlBean> video_url;

        @Getter
        @Setter
        public static class VideoUrlBean implements Serializable {
            private String video_url;
            private int type;
        }
    }

    @Getter
    @Setter
    public static class WanxiangPlayAuthItemBean implements Serializable {
        /**
         * All four ints accept either key spelling on read, and this class does not interpret
         * their values.
         */
        @SerializedName(value = "pay_type", alternate = {"payType"})
        private int payType;
        @SerializedName(value = "pay_status", alternate = {"payStatus"})
        private int payStatus;
        @SerializedName(value = "video_play", alternate = {"videoPlay"})
        private int videoPlay;
        @SerializedName(value = "is_free_time", alternate = {"isFreeTime"})
        private int isFreeTime;
    }

    @Getter
    @Setter
    public static class ZhiyaChoiceItemsBean implements Serializable {
        private int id;
        private String title;
        private String video_cover;
        private String video_duration;
        private int zhiyavideo_type;
    }

    @Getter
    @Setter
    public static class ZhiyaThirdDirItemsBean implements Serializable {
        /**
         * is_playing is an int flag as received; nothing here updates it locally.
         */
        private int is_playing;
        private String title;
        private int video_id;
    }
}
