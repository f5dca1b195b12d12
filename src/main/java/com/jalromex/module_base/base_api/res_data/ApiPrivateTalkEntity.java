/*
 * Holds one page of private conversation summaries with a total count. Each item describes one
 * partner by target_user_id, with nickname, avatar, account type, the latest content and time, an
 * unread_num counter and is_sheild.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiPrivateTalkEntity implements Serializable {
    private List<ApiPrivateTalkEntity.ItemsBean> items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String nickname;
        private int target_user_id;
        private int unread_num;
        private int account_type;
        private String avatar;
        private String content;
        private String created;
        private int is_sheild;
    }
}
