/*
 * Holds a page of reply and thumb notices with a total. Each item names the acting user and the
 * post (dynamic_id, square_type, title). It also carries the comment and reply texts, each with
 * its own is_del flag, plus a date and a message_type code.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiReplyThumbEntity implements Serializable {
    private List<ApiReplyThumbEntity.ItemsBean> items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String comment_content;
        private int comment_is_del;
        private String comment_reply_content;
        private int user_id;
        private int account_type;
        private String avatar_url;
        private int comment_id;
        private int comment_reply_is_del;
        private String date;
        private int dynamic_id;
        private int message_type;
        private String nickname;
        private int square_type;
        private String title;
    }
}
