/*
 * Deserialized page of comments with a total. Each comment carries the content it belongs to
 * (title, cover, video id and type), top and thumb flags, its author and a list of replies. The
 * nested types are distinct from the similar ones in ApiCommentReplyEntity.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 内容的留言列表
 */
@Getter
@Setter
public class ApiCommentShowEntity implements Serializable {
    private List<ApiCommentShowEntity.CommentItemsBean> comment_items;
    private int total;

    @Getter
    @Setter
    public static class CommentItemsBean implements Serializable {
        private int id;
        private String content;
        private String created;
        private int is_del;     //1-已删除
        private int is_thumb;
        private int is_top;
        private int reply_count;
        private int thumb_count;
        private String url;
        private String title;
        private String sub_title;
        private String cover;
        private int video_id;
        private int video_type;
        private UserBean user;
        private List<ApiCommentShowEntity.CommentItemsBean.ReplyCommentItemsBean> reply_comment_items;

        /**
         * Lighter than the reply bean in ApiCommentReplyEntity: it has only id, content, deletion
         * flag and author.
         */
        @Getter
        @Setter
        public static class ReplyCommentItemsBean implements Serializable {
            private int id;
            private String content;
            private int is_del;
            private UserBean user;
        }

        /**
         * Same fields as ApiCommentReplyEntity's UserBean but a different type, so values must be
         * copied field by field to pass between them.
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
}
