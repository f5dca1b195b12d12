package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSpeakerListEntity implements Serializable {
    private List<ApiSpeakerListEntity.SpeakerEnterItemsBean> speaker_enter_items;
    private List<ApiSpeakerListEntity.SpeakerAllItemsBean> speaker_all_items;
    private List<ApiSpeakerListEntity.SpeakerRecommendItemsBean> speaker_recommend_items;
    private String cate_items;
    private String items;
    private int total;

    @Getter
    @Setter
    public static class AdapterItemsBean implements Serializable {
        private int type;
        @SerializedName("follow_type")
        private int followType;
        private String userid;
        @SerializedName("enter_items_bean")
        private Object enterItemsBean;
        @SerializedName("recommend_items_bean")
        private Object recommendItemsBean;
        @SerializedName("account_type")
        private int accountType;
        @SerializedName("all_items_bean")
        private String allItemsBean;
        private String group;
        private int id;
    }

    @Getter
    @Setter
    public static class CateItemsBean implements Serializable {
        private String cover;
        private int id;
        private String intro;
        private String name;
    }

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String first_alpha;
        private List<ListBean> list;
        private String title;

        @Getter
        @Setter
        public static class ListBean implements Serializable {
            private String cover;
            private int id;
            private String intro;
            private String name;
        }
    }

    @Getter
    @Setter
    public static class SpeakerAllItemsBean implements Serializable {
        @SerializedName("follow_type")
        private int followType;
        @SerializedName("account_type")
        private int accountType;
        private String cover;
        @SerializedName("auth_info")
        private String authInfo;
        private String name;
        private String ranking;
    }

    @Getter
    @Setter
    public static class SpeakerEnterItemsBean implements Serializable {
        @SerializedName("follow_type")
        private int followType;
        private String cover;
        @SerializedName("account_type")
        private int accountType;
        @SerializedName("auth_info")
        private String authInfo;
        private String name;
    }

    @Getter
    @Setter
    public static class SpeakerRecommendItemsBean implements Serializable {
        @SerializedName("follow_type")
        private int followType;
        @SerializedName("all_tags")
        private String allTags;
        private String cover;
        @SerializedName("account_type")
        private int accountType;
        @SerializedName("auth_info")
        private String authInfo;
        private String name;
        @SerializedName("newest_content")
        private String newestContent;
    }
}
