/*
 * Square post list: each CommentItemsBean is one post with its author, counts, optional linked
 * content, link, video, images, periphery item and a preview of replies. Besides response fields,
 * a post keeps list-only state in transient fields: line counts that decide whether long text is
 * folded, a cover bitmap and a showType. initExtContent is to run once a post arrives, so the
 * lists are non-null and measurement starts at zero. The thumb, reply and delete methods then
 * update the counts in place.
 */
package com.jalromex.module_base.base_api.res_data;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 广场动态列表
 */
@Getter
@Setter
public class ApiSquareShowEntity implements Serializable {
    private String square_intro;
    private List<ApiSquareShowEntity.CommentItemsBean> comment_items;
    private int total;

    @Getter
    @Setter
    public static class CommentItemsBean implements Serializable {
        private int id;
        private String content;
        private String created;
        private String url;
        private int square_type;
        private int is_thumb;
        private int thumb_count;
        private int reply_count;
        private int view_count;
        private int order_location;     //1-置顶
        private int is_base_info;       //0-没有关联的内容
        private UserBean user;
        private ApiSquareShowEntity.CommentItemsBean.BaseInfoBean base_info;
        private List<ImgListBean> img_list;
        @SerializedName(value = "link_info", alternate = {"linkInfo"})
        private ApiSquareShowEntity.CommentItemsBean.LinkInfoDTO linkInfo;
        @SerializedName(value = "video_info", alternate = {"videoInfo"})
        private ApiSquareShowEntity.CommentItemsBean.VideoInfoDTO videoInfo;
        private SpeakerPeripheryItemBean speaker_periphery;
        private List<ApiSquareShowEntity.CommentItemsBean.ReplyCommentItemsBean> reply_comment_items;

        // 以下只在列表中使用，不来自接口
        private transient int showType;     //3-列表最后一条
        /**
         * The latest measured line count of the content text, set through setLines.
         */
        private transient int lines;
        /**
         * The largest count passed to setLines since the last initExtContent. It drives
         * getNeedShowAll.
         */
        private transient int maxLines;
        /**
         * transient keeps Java serialization from failing on Bitmap, which is not Serializable,
         * and keeps Gson from reading or writing it.
         */
        private transient Bitmap videoCoverBitmap;

        /**
         * 接口数据到达后补齐列表要用的内容：空列表和测量状态
         */
        public void initExtContent() {
            // Gson leaves absent lists null. Replacing them with empty lists lets list code and
            // deleteComment iterate without null checks.
            if (img_list == null) {
                img_list = new ArrayList<>();
            }
            if (reply_comment_items == null) {
                reply_comment_items = new ArrayList<>();
            }
            // Reset so measurement starts fresh. A stale maxLines above 8 would otherwise keep
            // getNeedShowAll true.
            lines = 0;
            maxLines = 0;
        }

        /**
         * Does not look at is_thumb, so calling it on an already thumbed post still adds one. Keep
         * calls paired with cancelThumb.
         */
        public void addThumb() {
            is_thumb = 1;
            thumb_count++;
        }

        public void cancelThumb() {
            is_thumb = 0;
            // Floor at zero: cancelling when thumb_count is 0 leaves it at 0.
            if (thumb_count > 0) {
                thumb_count--;
            }
        }

        public void addReply_count() {
            reply_count++;
        }

        /**
         * 从回复中删掉这条留言
         */
        public void deleteComment(int comment_id) {
            if (reply_comment_items == null) {
                return;
            }
            // An Iterator is used so remove() can delete during the loop without a
            // ConcurrentModificationException. The loop keeps going after a match, so every reply
            // with that id is removed.
            Iterator<ReplyCommentItemsBean> it = reply_comment_items.iterator();
            while (it.hasNext()) {
                if (it.next().getId() == comment_id) {
                    it.remove();
                    // One decrement per removed reply, never below zero. For example, reply_count
                    // 1 with two matching replies ends at 0.
                    if (reply_count > 0) {
                        reply_count--;
                    }
                }
            }
        }

        /**
         * 超过8行才需要展开
         */
        public boolean getNeedShowAll() {
            // Compares maxLines, not lines, so once the text has measured over 8 lines the answer
            // stays true even if later measured shorter. For example, setLines(10) then
            // setLines(3) still gives true.
            return 8 < maxLines;
        }

        /**
         * Replaces the Lombok setter so that maxLines keeps the highest value seen.
         */
        public void setLines(int lines) {
            this.lines = lines;
            if (lines > maxLines) {
                maxLines = lines;
            }
        }

        /**
         * Passes view_count to CountFormat.format for display. The raw int stays available through
         * getView_count.
         */
        public String getViewCountFormat() {
            return CountFormat.format(view_count);
        }

        @Getter
        @Setter
        public static class BaseInfoBean implements Serializable {
            private int video_id;
            private int video_type;
            private String cover;
            private String title;
            private String sub_title;
        }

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

        @Getter
        @Setter
        public static class ReplyCommentItemsBean implements Serializable {
            private int id;
            private String content;
            private int is_thumb;
            private int thumb_count;
            private int is_newest_reply;
            private ApiSquareShowEntity.CommentItemsBean.ReplyCommentItemsBean.UserBean user;

            @Getter
            @Setter
            public static class UserBean implements Serializable {
                /**
                 * The reply author carries only an id and nickname. It is a separate type from the
                 * post author's UserBean below.
                 */
                private int id;
                private String nickname;
            }
        }

        @Getter
        @Setter
        public static class UserBean implements Serializable {
            private int id;
            private String nickname;
            private String avatar;
            private int account_type;
            private int is_member;
            private int is_valid;
        }
    }
}
