/*
 * Gson model for a composite page response made of independent sections. It holds markets,
 * banners, columns, new items, activities, speakers, albums, small videos, top-ten lists, selected
 * items, hot items and watch items. Each section is a list that stays null when its key is absent,
 * so callers must check for null before reading its size. AllHotItemsBean is the only part with
 * behavior. It maps its int type to a display name, wraps is_thumb and thumb_count for like
 * toggling, tracks measured text lines for an expand control, and checks whether media or a link
 * is present.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SysthesisEntity implements Serializable {
    private List<MarketItemsBean> markets;
    private List<SysthesisEntity.ShangxinFirstItemBean> shangxin_first_item;
    private List<ColumnItemsBean> column_items;
    private List<ShangxinItemsBean> shangxin_items;
    private List<BannerItemsBean> banner_items;
    private List<SysthesisEntity.ActivityItem> activity_items;
    /**
     * SpeakerBeanEntity and SmallVideoEntity are top-level types that other responses also embed,
     * so changing them affects those models too.
     */
    private List<SpeakerBeanEntity> speaker_items;
    private List<SysthesisEntity.AlbumItemsBean> album_items;
    private List<SmallVideoEntity> small_videos;
    private List<SysthesisEntity.Top10ItemsBean> top_ten_items;
    private List<SysthesisEntity.WanxiangSelectedItemsBean> wanxiang_selected_items;
    private List<SysthesisEntity.AllHotItemsBean> all_hot_items;
    private List<SysthesisEntity.AllWatchItemsBean> all_watch_items;

    @Getter
    @Setter
    public static class ActivityItem implements Serializable {
        private String index_title;
        private String activity_detail_url;
        private int id;
    }

    @Getter
    @Setter
    public static class AlbumItemsBean implements Serializable {
        private String title;
        private String cover;
        private int count;
        private int id;
        private int collections;
        private String intro;
        /**
         * Album previews: each entry carries a title_join and a titlelanguage string, plus
         * videoType read from video_type or videoType.
         */
        private List<SysthesisEntity.AlbumItemsBean.ItemsDTO> items;

        @Getter
        @Setter
        public static class ItemsDTO implements Serializable {
            private String cover;
            private int id;
            private String title_join;
            private String titlelanguage;
            @SerializedName(value = "video_type", alternate = {"videoType"})
            private int videoType;
        }
    }

    @Getter
    @Setter
    public static class AllHotItemsBean implements Serializable {
        private int id;
        private int type;   //1-留言 2-演讲者 3-内容 4-广场动态
        private int video_type;
        private int video_id;
        private int comment_id;
        private int user_id;
        private String nickname;
        private String avatar;
        private int account_type;
        private int speak_id;
        private String speak_name;
        private String speak_intro;
        private String speak_avatar;
        private String title;
        private String cover;
        private String url;
        private String share_title;
        private String comment_content;
        private String comment_content_quate;
        private String created;
        private String show_date;
        private String year_month;
        private String index_tag;
        private int thumb_count;
        private int is_thumb;
        private int reply_comment_count;
        /**
         * Uses the shared ImgListBean, whose plus-badge fields are transient and start unset after
         * parsing.
         */
        private List<ImgListBean> img_list;
        @SerializedName(value = "link_info", alternate = {"linkInfo"})
        private ApiCommentsEntity.ItemsBean.DynamicInfoBean.LinkInfoDTO linkInfo;
        @SerializedName(value = "video_info", alternate = {"videoInfo"})
        private ApiCommentsEntity.ItemsBean.DynamicInfoBean.VideoInfoDTO videoInfo;
        private SpeakerPeripheryItemBean speaker_periphery;

        // 以下只在列表中使用，不来自接口
        private transient int lines;
        /**
         * Largest value passed to setLines so far. It never decreases, so collapsing the text
         * later does not remove the expand control.
         */
        private transient int maxLines;
        private transient boolean showAll;

        /**
         * 按类型显示的名字：演讲者和内容显示演讲者名，留言和动态显示昵称
         */
        public String getNameByType() {
            // Example: type 3 returns speak_name even when nickname is set. Any other type,
            // including 0 from a missing key, returns nickname.
            if (type == 2 || type == 3) {
                return speak_name;
            }
            return nickname;
        }

        /**
         * Exposes is_thumb as a boolean property named hasThumb. Only the value 1 counts as liked,
         * so any other number reads as false.
         */
        public boolean isHasThumb() {
            return is_thumb == 1;
        }

        /**
         * Writes back 1 or 0 and does not touch thumb_count. Adjust the count separately with
         * addOneThumb or delOneThumb.
         */
        public void setHasThumb(boolean hasThumb) {
            is_thumb = hasThumb ? 1 : 0;
        }

        /**
         * Changes only the local count by one; nothing here contacts the server.
         */
        public void addOneThumb() {
            thumb_count++;
        }

        public void delOneThumb() {
            thumb_count--;
        }

        /**
         * Local increment of the reply count; the next parse replaces it with the server value.
         */
        public void addReply_comment_count() {
            reply_comment_count++;
        }

        /**
         * 超过8行才需要展开
         */
        public boolean getNeedShowAll() {
            // Example: setLines(12) followed by setLines(8) leaves maxLines at 12, so this stays
            // true. With only setLines(8), 8 < 8 is false and no expand control is needed.
            return 8 < maxLines;
        }

        /**
         * Replaces Lombok's setter so that maxLines is raised as well. Both fields are transient,
         * so they start at 0 after every parse.
         */
        public void setLines(int lines) {
            this.lines = lines;
            if (lines > maxLines) {
                maxLines = lines;
            }
        }

        public boolean hasVideoPicture() {
            // A video counts only when it has a non-blank cover. isBlank trims, so a
            // whitespace-only cover is treated as missing. Otherwise any non-empty image list is
            // enough.
            boolean hasVideo = videoInfo != null && !isBlank(videoInfo.getCover());
            return hasVideo || (img_list != null && !img_list.isEmpty());
        }

        public boolean hasVideoPictureLink() {
            // Adds a non-blank link to the media check. A link-only post returns true here but
            // false from hasVideoPicture.
            return hasVideoPicture() || (linkInfo != null && !isBlank(linkInfo.getLink()));
        }

        /**
         * Shared helper so that cover and link follow the same null-or-whitespace rule.
         */
        private static boolean isBlank(String s) {
            return s == null || s.trim().isEmpty();
        }
    }

    @Getter
    @Setter
    public static class AllWatchItemsBean implements Serializable {
        private int id;
        private int member_type;
        private String tag;
        private String title;
        private String titlelanguage;
        private int type;
        private String video_cover;
    }

    @Getter
    @Setter
    public static class BannerItemsBean implements Serializable {
        private String h5_path;
        private String title;
        private int type;
        private String app_path;
        private String bg_pic;
        /**
         * Gson writes this field as share_info, and on input it reads share_info,
         * share_info_entity or shareInfoEntity into it.
         */
        @SerializedName(value = "share_info", alternate = {"share_info_entity", "shareInfoEntity"})
        private ShareInfoEntity shareInfoEntity;
    }

    @Getter
    @Setter
    public static class ColumnItemsBean implements Serializable {
        private String name;
        private String icon;
        private String icon_dark;
        /**
         * The UrlEntity carries only sub_type; its key may be url_entity or urlEntity.
         */
        @SerializedName(value = "url_entity", alternate = {"urlEntity"})
        private UrlEntity urlEntity;
    }

    @Getter
    @Setter
    public static class MarketItemsBean implements Serializable {
        /**
         * bgPic, appPath and h5Path accept snake_case or camelCase keys, while title, id and type
         * must match their exact names.
         */
        @SerializedName(value = "bg_pic", alternate = {"bgPic"})
        private String bgPic;
        private int id;
        @SerializedName(value = "app_path", alternate = {"appPath"})
        private String appPath;
        @SerializedName(value = "h5_path", alternate = {"h5Path"})
        private String h5Path;
        private String title;
        private int type;
    }

    @Getter
    @Setter
    public static class ShangxinFirstItemBean implements Serializable {
        private String tag;
        private int type;
        private String bg_pic;
        private String creator;
        private String title;
        private String app_path;
        private String h5_path;
        private int id;
        private String intro;
        private int member_type;
        private String title_first_line;
        private String title_second_line;
    }

    @Getter
    @Setter
    public static class ShangxinItemsBean implements Serializable {
        private int type;
        private int id;
        private int member_type;
        /**
         * Nested SpeakerBean holding only a name, separate from the SpeakerBeanEntity used in
         * speaker_items.
         */
        private SysthesisEntity.ShangxinItemsBean.SpeakerBean speaker;
        private String title;
        private String video_cover;
        private String titlelanguage;

        @Getter
        @Setter
        public static class SpeakerBean implements Serializable {
            private String name;
        }
    }

    /**
     * One group per year and name. Its items point to content through video_id and video_type
     * rather than embedding it.
     */
    @Getter
    @Setter
    public static class Top10ItemsBean implements Serializable {
        private int year;
        private String name;
        private List<SysthesisEntity.Top10ItemsBean.ItemsBean> items;
        private int id;

        @Getter
        @Setter
        public static class ItemsBean implements Serializable {
            private String intro;
            private String title;
            private String video_cover;
            private int video_id;
            private int video_type;
        }
    }

    @Getter
    @Setter
    public static class WanxiangRecommendItemsBean implements Serializable {
        private String cover;
        private String video_url;
        private String intro;
        private String title;
        private int id;
        private ShareInfoEntity share_info;
        private String speaker_name;
        private int type;
        private int wanxiang_id;
        private String wanxiang_name;
        private String wanxiang_pic;
        /**
         * Only typeName has an alternate key. Every other field here needs its exact snake_case
         * name.
         */
        @SerializedName(value = "type_name", alternate = {"typeName"})
        private String typeName;
    }

    @Getter
    @Setter
    public static class WanxiangSelectedItemsBean implements Serializable {
        /**
         * Every multi-word field in this bean accepts either snake_case or camelCase keys, unlike
         * most sibling beans, whose snake_case Java names are the only keys.
         */
        @SerializedName(value = "tag_type", alternate = {"tagType"})
        private int tagType;
        @SerializedName(value = "come_from_info", alternate = {"comeFromInfo"})
        private String comeFromInfo;
        private String cover;
        private String tag;
        private String title;
        private String titlelanguage;
        @SerializedName(value = "video_id", alternate = {"videoId"})
        private int videoId;
        @SerializedName(value = "video_type", alternate = {"videoType"})
        private int videoType;
        @SerializedName(value = "wanxiang_id", alternate = {"wanxiangId"})
        private int wanxiangId;
    }
}
