package com.selderia.module_home.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SearchResultEntity implements Serializable {
    @SerializedName("search_collect")
    private SearchResultEntity.SearchCollect searchCollect;
    @SerializedName("search_comm")
    private SearchResultEntity.SearchComm searchComm;
    @SerializedName("search_speaker")
    private SearchResultEntity.SearchSpeaker searchSpeaker;

    @Getter
    @Setter
    public static class SearchCollect implements Serializable {
        private String url;
        private String subtitle;
        private String tag;
        private String title;
        private String total;
        private int member_type;
        private String nickname;
    }

    @Getter
    @Setter
    public static class SearchComm implements Serializable {
        private String url;
        private String content;
        private int member_type;
        private String tag;
        private String title;
        private String subtitle;
        private int video_id;
        private int video_type;
        private int is_yixi_children;
    }

    @Getter
    @Setter
    public static class SearchSpeaker implements Serializable {
        private String url;
        private int account_type;
        private String subtitle;
        private String title;
        private int id;
        private int user_id;
        @SerializedName("title_brief")
        private String titleBrief;
        private boolean group;
    }
}
