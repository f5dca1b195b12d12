/*
 * One row of a search result list. Each of the three constructors sets exactly one of the speaker,
 * collection or single-item parts and leaves the other two null. A caller tells the row kind by
 * checking which getter returns non-null. SearchSpeaker also serves as a letter group header row
 * when built with group true. Collections and single items carry the video_type, ids and
 * member_type values used to label and open them.
 */
package com.selderia.module_home.bean;

/**
 * 搜索结果的一行：讲者、合集（枝桠/万象/专辑）或单个内容，三者只有一个不为空
 */
public class SearchResultEntity {
    /**
     * Set only by the SearchSpeaker constructor; null for collection and single-item rows, just as
     * the next two fields are null for rows of the other kinds.
     */
    private SearchSpeaker searchSpeaker;
    private SearchCollect searchCollect;
    private SearchComm searchComm;

    /**
     * There are no setters, so the kind of row is fixed once one of these constructors has run.
     */
    public SearchResultEntity(SearchSpeaker searchSpeaker) {
        this.searchSpeaker = searchSpeaker;
    }

    public SearchResultEntity(SearchCollect searchCollect) {
        this.searchCollect = searchCollect;
    }

    public SearchResultEntity(SearchComm searchComm) {
        this.searchComm = searchComm;
    }

    public SearchSpeaker getSearchSpeaker() {
        return searchSpeaker;
    }

    public SearchCollect getSearchCollect() {
        return searchCollect;
    }

    public SearchComm getSearchComm() {
        return searchComm;
    }

    /**
     * 讲者，或按首字母分组的标题行
     */
    public static class SearchSpeaker {
        /**
         * True only for header rows built with the three-argument constructor. Those rows leave
         * id, url, subtitle, account_type and user_id at 0 or null.
         */
        private boolean group;
        private String titleBrief;  //分组标题行的首字母
        private int id;
        private String url;
        private String title;
        private String subtitle;
        private int account_type;
        private int user_id;

        /**
         * Header row constructor: title holds the display text and titleBrief the letter. Passing
         * false for group yields a row that has only title and titleBrief set, with all other
         * fields at 0 or null.
         */
        public SearchSpeaker(boolean group, String title, String titleBrief) {
            this.group = group;
            this.title = title;
            this.titleBrief = titleBrief;
        }

        /**
         * Speaker row without account data; account_type and user_id stay 0.
         */
        public SearchSpeaker(int id, String url, String title, String subtitle) {
            this.id = id;
            this.url = url;
            this.title = title;
            this.subtitle = subtitle;
        }

        public SearchSpeaker(int id, String url, String title, String subtitle, int account_type, int user_id) {
            // Delegates to the four-argument constructor so the shared fields are set in one
            // place, then adds account_type and user_id.
            this(id, url, title, subtitle);
            this.account_type = account_type;
            this.user_id = user_id;
        }

        public boolean isGroup() {
            return group;
        }

        public String getTitleBrief() {
            return titleBrief;
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getAccount_type() {
            return account_type;
        }

        public int getUser_id() {
            return user_id;
        }
    }

    /**
     * 合集：枝桠(2)、万象(7)、专辑(5)
     */
    public static class SearchCollect {
        private String url;
        private String tag;
        private String title;
        private String subtitle;
        private String nickname;
        /**
         * total is a String, so any count it carries is shown as given and never computed or
         * summed here.
         */
        private String total;
        private int video_type;
        private int group_id;
        private int video_id;
        private int member_type;

        /**
         * All ten values are required at construction and there are no setters, so a collection
         * row is complete and fixed once built.
         */
        public SearchCollect(String url, String tag, String title, String subtitle, String nickname, String total,
                             int video_type, int group_id, int video_id, int member_type) {
            this.url = url;
            this.tag = tag;
            this.title = title;
            this.subtitle = subtitle;
            this.nickname = nickname;
            this.total = total;
            this.video_type = video_type;
            this.group_id = group_id;
            this.video_id = video_id;
            this.member_type = member_type;
        }

        public String getUrl() {
            return url;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotal() {
            return total;
        }

        public int getVideo_type() {
            return video_type;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getVideo_id() {
            return video_id;
        }

        public int getMember_type() {
            return member_type;
        }
    }

    /**
     * 单个内容
     */
    public static class SearchComm {
        private String url;
        private String tag;
        private String title;
        private String subtitle;
        private String content;
        private int video_type;
        private int video_id;
        private int member_type;
        /**
         * Stored as the int passed in; this class does not interpret it.
         */
        private int is_yixi_children;

        /**
         * Like SearchCollect, a single-item row is built complete and cannot be changed
         * afterwards. It adds content, and it has no nickname, total or group_id.
         */
        public SearchComm(String url, String tag, String title, String subtitle, String content,
                          int video_type, int video_id, int member_type, int is_yixi_children) {
            this.url = url;
            this.tag = tag;
            this.title = title;
            this.subtitle = subtitle;
            this.content = content;
            this.video_type = video_type;
            this.video_id = video_id;
            this.member_type = member_type;
            this.is_yixi_children = is_yixi_children;
        }

        public String getUrl() {
            return url;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getContent() {
            return content;
        }

        public int getVideo_type() {
            return video_type;
        }

        public int getVideo_id() {
            return video_id;
        }

        public int getMember_type() {
            return member_type;
        }

        public int getIs_yixi_children() {
            return is_yixi_children;
        }
    }
}
