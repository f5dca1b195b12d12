/*
 * Deserialized thread: one comment with its author, the content it belongs to and its replies,
 * plus a total. Thumb state is stored as the int is_thumb and exposed as a boolean through
 * isHasThumb and setHasThumb, so it can be toggled locally. UserBean here is its own class,
 * separate from the same-shaped one in ApiCommentShowEntity.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 一条留言及其回复
 */
@Getter
@Setter
public class ApiCommentReplyEntity implements Serializable {
    private ApiCommentReplyEntity.CommentItemBean comment_item;
    private int total;

    @Getter
    @Setter
    public static class CommentItemBean implements Serializable {
        private int id;
        private String content;
        private String created;
        private String url;
        private int is_del;     //1-已删除
        private int is_thumb;
        private int thumb_count;
        private int reply_count;
        private int view_count;
        private int square_type;
        private int dynamic_id;
        private UserBean user;
        private ApiCommentReplyEntity.CommentItemBean.BaseInfoBean base_info;
        /**
         * Null when the JSON has no reply_comment_items, so check it before iterating.
         */
        private List<ApiCommentReplyEntity.CommentItemBean.ReplyCommentItemsBean> reply_comment_items;

        public boolean isHasThumb() {
            // Only the value 1 counts as thumbed; 0 or any other value reads false.
            return is_thumb == 1;
        }

        public void setHasThumb(boolean hasThumb) {
            // Writes back 1 or 0, so reading after setting returns the same boolean.
            is_thumb = hasThumb ? 1 : 0;
        }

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
            private String sub_title;

            /**
             * 显示用的副标题，没有时为空串
             */
            public String getCompuSubTitle() {
                // Null becomes empty and surrounding whitespace is trimmed, so "  A " shows as
                // "A".
                return sub_title == null ? "" : sub_title.trim();
            }
        }

        @Getter
        @Setter
        public static class ReplyCommentItemsBean implements Serializable {
            private int id;
            private String content;
            private String created;
            private int is_del;
            private int is_thumb;
            private int thumb_count;
            private String reply_nickname;  //被回复人的昵称
            private UserBean user;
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
}
