/*
 * Gson-mapped comment with three nested objects. Each is a static nested class, so Gson can build
 * it without an outer instance.
 */
package com.gartario.yixi.model.entity.mine;

import lombok.Data;

/**
 * 我的评论：评论本身、所评的节目、评论人、回复的上级评论
 */
@Data
public class MineComment {
    private String comment_id;
    private String content;
    private String created;
    private Integer like_count;
    private Integer is_thumb;
    /**
     * Null when the JSON omits the speech object.
     */
    private Speech speech;
    private User user;
    private ParentComment parent_comment;

    @Data
    public static class Speech {
        private String id;
        private String title;
        private String cover;
        private String speaker_name;
        private String speaker_intro;
    }

    @Data
    public static class User {
        private String id;
        private String name;
        private String avatar;
    }

    /**
     * Carries only the parent's first_comment_id and content.
     */
    @Data
    public static class ParentComment {
        private String first_comment_id;
        private String content;
    }
}
