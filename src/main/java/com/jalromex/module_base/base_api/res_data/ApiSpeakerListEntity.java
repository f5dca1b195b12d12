/*
 * Speaker list data for one screen: recommended, entered and all speakers, plus categories and
 * alphabetic groups with a total. The three speaker kinds share the SpeakerItem fields.
 * AdapterItemsBean wraps any of them, or a group title, or an end marker, into a single row type
 * whose type is one of the TYPE_ constants. Its id, user id, account type and follow getters reach
 * the wrapped speaker without the caller checking which kind it holds.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 讲者列表
 */
@Getter
@Setter
public class ApiSpeakerListEntity implements Serializable {
    // 列表中一行的类型（AdapterItemsBean.type）
    public static final int TYPE_GROUP = 0;     //分组标题
    public static final int TYPE_RECOMMEND = 1; //热门讲者
    public static final int TYPE_ENTER = 2;     //已入驻讲者
    public static final int TYPE_ALL = 3;       //全部讲者
    public static final int TYPE_END = 4;       //列表结尾

    private List<ApiSpeakerListEntity.SpeakerRecommendItemsBean> speaker_recommend_items;
    private List<ApiSpeakerListEntity.SpeakerEnterItemsBean> speaker_enter_items;
    private List<ApiSpeakerListEntity.SpeakerAllItemsBean> speaker_all_items;
    private List<ApiSpeakerListEntity.CateItemsBean> cate_items;
    /**
     * ItemsBean groups plain speaker entries under a title and first_alpha. It is a separate
     * structure from the three speaker kinds and from AdapterItemsBean.
     */
    private List<ApiSpeakerListEntity.ItemsBean> items;
    private int total;

    /**
     * 列表中的一行：分组标题、结尾，或包着一个讲者
     */
    @Getter
    @Setter
    public static class AdapterItemsBean implements Serializable {
        /**
         * Set by the constructors to match the payload. Lombok's setter can still change it
         * without touching the wrapped fields, so both can fall out of step.
         */
        private int type;
        private String group;
        private SpeakerRecommendItemsBean recommendItemsBean;
        private SpeakerEnterItemsBean enterItemsBean;
        private SpeakerAllItemsBean allItemsBean;

        /**
         * Used for rows with no payload, such as TYPE_END. All speaker fields stay null, so the
         * speaker getters return 0.
         */
        public AdapterItemsBean(int type) {
            this.type = type;
        }

        /**
         * A group title row: the string is only the heading, and no speaker is attached.
         */
        public AdapterItemsBean(String group) {
            this.type = TYPE_GROUP;
            this.group = group;
        }

        public AdapterItemsBean(SpeakerRecommendItemsBean item) {
            this.type = TYPE_RECOMMEND;
            this.recommendItemsBean = item;
        }

        public AdapterItemsBean(SpeakerEnterItemsBean item) {
            this.type = TYPE_ENTER;
            this.enterItemsBean = item;
        }

        public AdapterItemsBean(SpeakerAllItemsBean item) {
            this.type = TYPE_ALL;
            this.allItemsBean = item;
        }

        /**
         * Returns the first non-null speaker in the order recommend, enter, all. Each constructor
         * sets at most one, so the result is the wrapped speaker, or null for group and end rows.
         */
        private SpeakerItem speaker() {
            if (recommendItemsBean != null) return recommendItemsBean;
            if (enterItemsBean != null) return enterItemsBean;
            return allItemsBean;
        }

        /**
         * 讲者id
         */
        public int getId() {
            SpeakerItem s = speaker();
            // Group and end rows have no speaker and report 0. For example, new
            // AdapterItemsBean(TYPE_END).getId() is 0, while a row built from a
            // SpeakerAllItemsBean with id 42 returns 42.
            return s == null ? 0 : s.getId();
        }

        /**
         * 讲者的用户id
         */
        public int getUserid() {
            SpeakerItem s = speaker();
            return s == null ? 0 : s.getUserId();
        }

        public int getAccountType() {
            SpeakerItem s = speaker();
            return s == null ? 0 : s.getAccountType();
        }

        public int getFollowType() {
            SpeakerItem s = speaker();
            return s == null ? 0 : s.getFollowType();
        }

        public void setFollowType(int followType) {
            SpeakerItem s = speaker();
            // Writes into the wrapped speaker object itself, so any other reference to that same
            // instance sees the new follow state. Group and end rows ignore the call.
            if (s != null) {
                s.setFollowType(followType);
            }
        }
    }

    /**
     * 三种讲者共有的字段
     */
    @Getter
    @Setter
    public static class SpeakerItem implements Serializable {
        private int id;
        /**
         * Each annotated field accepts either the snake_case or the camelCase key when Gson reads
         * it, and is written back in snake_case. The subclasses inherit these mappings.
         */
        @SerializedName(value = "user_id", alternate = {"userId"})
        private int userId;
        private String name;
        private String cover;
        @SerializedName(value = "auth_info", alternate = {"authInfo"})
        private String authInfo;
        @SerializedName(value = "account_type", alternate = {"accountType"})
        private int accountType;
        @SerializedName(value = "follow_type", alternate = {"followType"})
        private int followType;     //1-已关注 2-未关注 3-互相关注
    }

    /**
     * Lombok here generates accessors only for the fields declared in this subclass. id, name,
     * followType and the rest come from SpeakerItem.
     */
    @Getter
    @Setter
    public static class SpeakerRecommendItemsBean extends SpeakerItem {
        @SerializedName(value = "all_tags", alternate = {"allTags"})
        private String allTags;
        @SerializedName(value = "newest_content", alternate = {"newestContent"})
        private String newestContent;
    }

    /**
     * Adds no fields to SpeakerItem. Because it is its own type, overload resolution sends it to
     * the AdapterItemsBean constructor that sets TYPE_ENTER.
     */
    @Getter
    @Setter
    public static class SpeakerEnterItemsBean extends SpeakerItem {
    }

    @Getter
    @Setter
    public static class SpeakerAllItemsBean extends SpeakerItem {
        private int ranking;    //第几位讲者
    }

    @Getter
    @Setter
    public static class CateItemsBean implements Serializable {
        private int id;
        private String name;
        private String cover;
        private String intro;
    }

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {
        private String title;
        private String first_alpha;
        private List<ApiSpeakerListEntity.ItemsBean.ListBean> list;

        @Getter
        @Setter
        public static class ListBean implements Serializable {
            private int id;
            private String name;
            private String cover;
            private String intro;
        }
    }
}
