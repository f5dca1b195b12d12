/*
 * Followed-feed data: a page of items reusing ApiCommentsEntity.ItemsBean, a total, a hint string,
 * and recommended accounts to follow. Each recommendation has an id, userId, name, cover,
 * auth_info, account type and follow_type.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSquareConcernEntity implements Serializable {
    /**
     * Gson reads recommend_follow_items or recommendFollowItems here. Only the annotated fields
     * accept both spellings, so follow_type and auth_info need their snake_case keys.
     */
    @SerializedName(value = "recommend_follow_items", alternate = {"recommendFollowItems"})
    private List<RecommendFollowItemsDTO> recommendFollowItems;
    private int total;
    private List<ApiCommentsEntity.ItemsBean> items;
    private String hint;

    @Getter
    @Setter
    public static class RecommendFollowItemsDTO implements Serializable {
        private int follow_type;
        @SerializedName(value = "user_id", alternate = {"userId"})
        private int userId;
        @SerializedName(value = "account_type", alternate = {"accountType"})
        private int accountType;
        private String cover;
        private int id;
        private String auth_info;
        private String name;
    }
}
