package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSquareConcernEntity implements Serializable {
    @SerializedName("recommend_follow_items")
    private List<RecommendFollowItemsDTO> recommendFollowItems;
    private int total;
    private List<ApiCommentsEntity.ItemsBean> items;
    private String hint;

    @Getter
    @Setter
    public static class RecommendFollowItemsDTO implements Serializable {
        private int follow_type;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("account_type")
        private int accountType;
        private String cover;
        private int id;
        private String auth_info;
        private String name;
    }
}
