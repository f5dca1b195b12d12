/*
 * Holds a paged list of comments as a Serializable model: a total and items, where each item can
 * carry a user, a base_info, a dynamic_info and a parent_comment. Besides the Gson-mapped fields,
 * each item holds transient list state and small mutators for the thumb and reply counts, so a
 * list can update an item in place. Transient fields are skipped by both Gson and Java
 * serialization, so they stay at their defaults after every parse or restore until they are set
 * locally.
 */
package com.jalromex.module_base.base_api.res_data;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 我的留言 / 用户主页的留言和动态
 */
@Getter
@Setter
public class ApiCommentsEntity implements Serializable {
    /**
     * Gson leaves a field at its default when its key is missing, so items is null in that case.
     */
    private List<ApiCommentsEntity.ItemsBean> items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int id;
        private String content;
        private String created;
        private String url;
        private int is_del;         //1-已删除
        private int is_first;       //1-置顶
        /**
         * is_thumb is an int flag that isHasThumb and setHasThumb read and write; Lombok still
         * generates getIs_thumb and setIs_thumb for the raw value.
         */
        private int is_thumb;
        private int thumb_count;
        private int reply_count;
        private int view_count;
        private int square_type;
        /**
         * Any of these nested objects is null when the response omits it, so base_info,
         * dynamic_info and parent_comment each need a null check before use.
         */
        private UserBean user;
        private ApiCommentsEntity.ItemsBean.BaseInfoBean base_info;
        private ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamic_info;
        private ApiCommentsEntity.ItemsBean.ParentCommentBean parent_comment;

        // 以下只在列表中使用，不来自接口
        private transient int lines;
        /**
         * Like lines, lastItem is transient, so it reads false on every freshly parsed object.
         */
        private transient boolean lastItem;

        /**
         * Only the value 1 counts as thumbed, so 0, 2 or any other value reads false.
         */
        public boolean isHasThumb() {
            return is_thumb == 1;
        }

        /**
         * Writes 1 or 0 but leaves thumb_count alone, so showing a toggle also takes a separate
         * addOneThumb or delOneThumb call.
         */
        public void setHasThumb(boolean hasThumb) {
            is_thumb = hasThumb ? 1 : 0;
        }

        /**
         * Raises the local thumb_count in place, e.g. 4 becomes 5; nothing else changes.
         */
        public void addOneThumb() {
            thumb_count++;
        }

        /**
         * Lowers thumb_count by one in place; it reads neither the current count nor is_thumb.
         */
        public void delOneThumb() {
            thumb_count--;
        }

        /**
         * Raises reply_count by one in place, e.g. 2 becomes 3.
         */
        public void addReply_count() {
            reply_count++;
        }

        /**
         * Hands the raw view_count to CountFormat.format and returns that text; the stored int is
         * left unchanged.
         */
        public String getViewCountFormat() {
            return CountFormat.format(view_count);
        }

        @Getter
        @Setter
        public static class BaseInfoBean implements Serializable {
            private int id;
            private int video_type;
            private String cover;
            private String title;
            /**
             * Gson reads either sub_title or subTitle into this field and writes it back as
             * sub_title.
             */
            @SerializedName(value = "sub_title", alternate = {"subTitle"})
            private String subTitle;
            private String activity_address;
            private ApiCommentsEntity.ItemsBean.BaseInfoBean.SpeakerBean speaker;

            @Getter
            @Setter
            public static class SpeakerBean implements Serializable {
                private String name;
                private String intro;
            }
        }

        @Getter
        @Setter
        public static class DynamicInfoBean implements Serializable {
            private int id;
            private String content;
            private String nickname;
            private List<ImgListBean> img_list;
            @SerializedName(value = "link_info", alternate = {"linkInfo"})
            private ApiCommentsEntity.ItemsBean.DynamicInfoBean.LinkInfoDTO linkInfo;
            @SerializedName(value = "video_info", alternate = {"videoInfo"})
            private ApiCommentsEntity.ItemsBean.DynamicInfoBean.VideoInfoDTO videoInfo;
            @SerializedName(value = "speaker_periphery", alternate = {"speakerPeriphery"})
            private SpeakerPeripheryItemBean speakerPeriphery;

            // 视频封面，分享时用，不来自接口
            private transient Bitmap videoCoverBitmap;

            @Getter
            @Setter
            public static class LinkInfoDTO implements Serializable {
                private String link;
                @SerializedName(value = "link_title", alternate = {"linkTitle"})
                private String linkTitle;
            }

            @Getter
            @Setter
            public static class VideoInfoDTO implements Serializable {
                private String url;
                private String cover;
                private int width;
                private int height;
            }
        }

        /**
         * parent_comment keeps its own is_del, separate from the item's is_del.
         */
        @Getter
        @Setter
        public static class ParentCommentBean implements Serializable {
            private int id;
            private String content;
            private int is_del;
        }

        @Getter
        @Setter
        public static class UserBean implements Serializable {
            private int id;
            private String nickname;
            private String avatar;
            private String intro;
            private int account_type;
        }
    }
}
