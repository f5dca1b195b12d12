/*
 * Serializable page of users with a total, where each user has profile text and two relation
 * flags.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiFollowUserEntity implements Serializable {
    private List<ApiFollowUserEntity.ItemsBean> items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private int id;
        private String desc;
        private int account_type;
        private String avatar;
        /**
         * is_follow and is_followed are independent int flags; this class does not relate them.
         */
        private int is_follow;
        private int is_followed;
        private String nickname;
    }
}
