/*
 * Holds one page of a private conversation: the message items, a total count and a block flag.
 * Each item is one message, with its text, its day and created strings, and the sender's user id,
 * account type and avatar.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiPrivateTalkContentEntity implements Serializable {
    private List<ApiPrivateTalkContentEntity.ItemsBean> items;
    private int total;
    private int is_shield; // 1: I have blocked this user's messages

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String content;
        private String day;
        private int user_id;
        private int account_type;
        private String avatar;
        private String created;
    }
}
