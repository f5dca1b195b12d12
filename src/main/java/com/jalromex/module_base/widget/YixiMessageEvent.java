/*
 * Event object whose source_type holds one of the TYPE_ constants and whose other public fields
 * carry the data for that type. Each constructor fills only the fields for one kind of event and
 * leaves the rest at 0 or null, so receivers should read only the fields that match source_type.
 */
package com.jalromex.module_base.widget;

/**
 * EventBus 消息：source_type 为消息来源/类型，其余字段按类型使用
 */
public class YixiMessageEvent {

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_LOGOUT = 2;
    public static final int TYPE_PROFILE = 3;
    public static final int TYPE_MAIN_HOME = 4;
    public static final int TYPE_MYPAGE = 5;
    public static final int TYPE_MYCONCERN = 6;
    public static final int TYPE_SQUARE_MYCONCERN = 7;
    public static final int TYPE_EXPLORE_SPEAKER = 8;
    public static final int TYPE_INTRO_SPEECH = 9;
    public static final int TYPE_INTRO_WANXIANG = 10;
    public static final int TYPE_INTRO_ZHIYA = 11;
    public static final int TYPE_GOTO_SQUARE = 12;
    public static final int TYPE_GOTO_SQUARE_MYCONCERN = 13;
    public static final int TYPE_COMPLAINT_COMMENT = 14;
    public static final int TYPE_SMALL_VIDEO_THUMB = 15;
    public static final int TYPE_SMALL_VIDEO_COLLECT = 16;
    public static final int TYPE_SMALL_VIDEO_COMMENT = 17;

    /**
     * One of the TYPE_ constants; receivers switch on it before reading any other field.
     */
    public int source_type;

    /** 登录后的头像 */
    public String avatar;

    /** 被举报/屏蔽的留言 id */
    public int comment_id;

    /** 关注状态变化：用户 id 与关注类型 */
    public int user_id;
    public int follow_type;

    /** 小视频点赞/收藏/评论：视频 id、动作、数量 */
    public int small_video_id;
    public int action;
    public int like_count;

    /**
     * Overloads are told apart by argument count and types: (type, String) sets avatar, (type,
     * int) sets comment_id, three ints set user_id and follow_type, and four ints set the
     * small-video fields. So new YixiMessageEvent(TYPE_LOGIN, 5) fills comment_id, not user_id.
     */
    public YixiMessageEvent(int source_type) {
        this.source_type = source_type;
    }

    public YixiMessageEvent(int source_type, String avatar) {
        this.source_type = source_type;
        this.avatar = avatar;
    }

    public YixiMessageEvent(int source_type, int comment_id) {
        this.source_type = source_type;
        this.comment_id = comment_id;
    }

    public YixiMessageEvent(int source_type, int user_id, int follow_type) {
        this.source_type = source_type;
        this.user_id = user_id;
        this.follow_type = follow_type;
    }

    public YixiMessageEvent(int source_type, int small_video_id, int action, int like_count) {
        this.source_type = source_type;
        this.small_video_id = small_video_id;
        this.action = action;
        this.like_count = like_count;
    }

    @Override
    public String toString() {
        // Prints every field regardless of type, so unused fields show as 0 or null.
        return "YixiMessageEvent{source_type=" + source_type + ", user_id=" + user_id + ", follow_type=" + follow_type
                + ", comment_id=" + comment_id + ", small_video_id=" + small_video_id + ", action=" + action
                + ", like_count=" + like_count + ", avatar='" + avatar + "'}";
    }
}
