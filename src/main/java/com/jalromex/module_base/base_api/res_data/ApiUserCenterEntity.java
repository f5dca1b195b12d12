/*
 * Models a user-center payload: a user profile, five lists of SpeechItemBean split by category,
 * one list of SpeakerPeripheryItemBean, follow counters, and share, cover and small-video data.
 * getYixiContent joins the five speech lists in a fixed order. getAllContent wraps that result as
 * content entries and then appends the periphery items as product entries, giving one mixed list.
 * getYixiContentNumber and getPeripheryNumber count the same lists without building them, so their
 * sum equals getAllContent().size(). A null list counts as empty in every one of these methods,
 * and addFollowed and minusFollowed change followed_num only on this object.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApiUserCenterEntity {
    private UserBean user;
    /**
     * First of the five speech lists merged by getYixiContent. It stays null when never set, and
     * the aggregating methods allow for that.
     */
    private List<SpeechItemBean> speech_items;
    private List<SpeechItemBean> wanxiang_items;
    /**
     * The only list of periphery items. It feeds the product entries of getAllContent and the
     * count from getPeripheryNumber.
     */
    private List<SpeakerPeripheryItemBean> speaker_periphery_items;
    private List<SpeechItemBean> zhiya_items;
    private int new_followed_num;
    private int followed_num;
    /**
     * Kept as an int rather than a boolean, and it reads as 0 when never set. The follow fields
     * here are separate values, and no method keeps them in step with one another.
     */
    private int is_follow;
    private int is_followed;
    private int follower_num;
    private int follow_type;
    private int comment_word_count;
    private int collection_count;
    private String cover;
    private ShareInfoEntity share_info;
    private List<SpeechItemBean> record_items;
    private List<SpeechItemBean> speech_other_items;
    private String cover_update_timestamp;

    /**
     * Not included in getAllContent, getYixiContent or either count method, so small videos never
     * show up in the mixed content list.
     */
    private List<SmallVideoEntity> small_video_items;

    public String getCover_update_timestamp() {
        return cover_update_timestamp;
    }

    public void setCover_update_timestamp(String cover_update_timestamp) {
        this.cover_update_timestamp = cover_update_timestamp;
    }

    /**
     * Builds a fresh list on each call. Every item from getYixiContent becomes a TYPE_CONTENT
     * entry, and every periphery item is then appended as a TYPE_PRODUCT entry. Example: two
     * speech items, one record item and three periphery items give six entries, with content at
     * indexes 0–2 and products at 3–5. It never returns null, and with no lists set it returns an
     * empty list.
     */
    public List<ContentItemBean> getAllContent(){
        List<ContentItemBean> contentItemBeans=new ArrayList<>();
        for (SpeechItemBean contentItemBean:getYixiContent()){
            contentItemBeans.add(new ContentItemBean(contentItemBean));
        }
        // When the periphery list is null, the loop is skipped and only the content entries are
        // returned.
        if (speaker_periphery_items!=null){
            for (SpeakerPeripheryItemBean contentItemBean:speaker_periphery_items){
                contentItemBeans.add(new ContentItemBean(contentItemBean));
            }
        }
        return contentItemBeans;
    }

    public List<SmallVideoEntity> getSmall_video_items() {
        return small_video_items;
    }

    public void setSmall_video_items(List<SmallVideoEntity> small_video_items) {
        this.small_video_items = small_video_items;
    }

    /**
     * Concatenates speech_items, wanxiang_items, zhiya_items, record_items and speech_other_items,
     * in that order, into a new ArrayList. The order differs from the field declaration order,
     * since zhiya_items comes before record_items. The list is new, but the SpeechItemBean objects
     * are the same ones held in the fields, so editing an item changes this entity too.
     */
    public List<SpeechItemBean> getYixiContent(){
        List<SpeechItemBean> speechItemBeans=new ArrayList<>();
        if (speech_items!=null){
            speechItemBeans.addAll(speech_items);
        }
        if (wanxiang_items!=null){
            speechItemBeans.addAll(wanxiang_items);
        }
        if (zhiya_items!=null){
            speechItemBeans.addAll(zhiya_items);
        }
        if (record_items!=null){
            speechItemBeans.addAll(record_items);
        }
        if (speech_other_items!=null){
            speechItemBeans.addAll(speech_other_items);
        }
        return speechItemBeans;
    }

    /**
     * Sums the sizes of the same five lists as getYixiContent without allocating anything. If a
     * list is added to or removed from one of these methods, the other must change too, or counts
     * and merged list drift apart. Example: sizes 3, null, 2, 0 and 1 give 6.
     */
    public int getYixiContentNumber(){
        int number=0;
        if (speech_items!=null){
            number+=speech_items.size();
        }
        if (wanxiang_items!=null){
            number+=wanxiang_items.size();
        }
        if (zhiya_items!=null){
            number+=zhiya_items.size();
        }
        if (record_items!=null){
            number+=record_items.size();
        }
        if (speech_other_items!=null){
            number+=speech_other_items.size();
        }
        return number;
    }

    /**
     * Returns 0 rather than throwing when the periphery list was never set.
     */
    public int getPeripheryNumber(){
        if (speaker_periphery_items!=null){
            return speaker_periphery_items.size();
        }else {
            return 0;
        }
    }

    /**
     * Raises the local followed_num by one. It leaves is_follow, follower_num and new_followed_num
     * untouched.
     */
    public void addFollowed(){
        followed_num++;
    };

    /**
     * Lowers followed_num by one with no floor, so calling it at 0 yields -1.
     */
    public void minusFollowed(){
        followed_num--;
    }
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public int getComment_word_count() {
        return comment_word_count;
    }

    public void setComment_word_count(int comment_word_count) {
        this.comment_word_count = comment_word_count;
    }

    public int getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }

    public int getFollower_num() {
        return follower_num;
    }

    public void setFollower_num(int follower_num) {
        this.follower_num = follower_num;
    }

    public int getFollowed_num() {
        return followed_num;
    }

    public void setFollowed_num(int followed_num) {
        this.followed_num = followed_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getNew_followed_num() {
        return new_followed_num;
    }

    public void setNew_followed_num(int new_followed_num) {
        this.new_followed_num = new_followed_num;
    }

    public ShareInfoEntity getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoEntity share_info) {
        this.share_info = share_info;
    }

    public List<SpeechItemBean> getSpeech_items() {
        return speech_items;
    }

    public void setSpeech_items(List<SpeechItemBean> speech_items) {
        this.speech_items = speech_items;
    }

    public List<SpeechItemBean> getWanxiang_items() {
        return wanxiang_items;
    }

    public void setWanxiang_items(List<SpeechItemBean> wanxiang_items) {
        this.wanxiang_items = wanxiang_items;
    }

    public List<SpeechItemBean> getZhiya_items() {
        return zhiya_items;
    }

    public void setZhiya_items(List<SpeechItemBean> zhiya_items) {
        this.zhiya_items = zhiya_items;
    }

    public List<SpeechItemBean> getRecord_items() {
        return record_items;
    }

    public void setRecord_items(List<SpeechItemBean> record_items) {
        this.record_items = record_items;
    }

    public List<SpeechItemBean> getSpeech_other_items() {
        return speech_other_items;
    }

    public void setSpeech_other_items(List<SpeechItemBean> speech_other_items) {
        this.speech_other_items = speech_other_items;
    }

    public List<SpeakerPeripheryItemBean> getSpeaker_periphery_items() {
        return speaker_periphery_items;
    }

    public void setSpeaker_periphery_items(List<SpeakerPeripheryItemBean> speaker_periphery_items) {
        this.speaker_periphery_items = speaker_periphery_items;
    }

    /**
     * Profile of the user shown in the user center. Its flag-like fields are plain ints that
     * default to 0 when absent.
     */
    public static class UserBean {
        private int id;
        private String nickname;
        private String email;
        private String desc;
        private String avatar;
        private String mobile;
        private String nation_code;
        private int gender;
        private int is_mobile;
        private int is_register;
        private int is_member;
        private String end_time;
        private int buy_type;
        private int is_need_change_userinfo;
        private int identity;
        /**
         * Chooses the getSpeakerAuthInfo branch; only the value 3 appends speaker_rank.
         */
        private int account_type;
        private String auth_info;
        private String speaker_rank;

        /**
         * For account_type 3, appends speaker_rank to auth_info and adds a full-width comma
         * separator only when auth_info does not already end with one, so the separator is not
         * doubled. Example: auth_info "A" with rank "B" gives "A，B", and auth_info "A，" also gives
         * "A，B". Other account types get auth_info unchanged. With account_type 3, a null
         * auth_info throws NullPointerException at endsWith, and a null speaker_rank is appended
         * as the text null.
         */
        public String getSpeakerAuthInfo(){
            if (account_type==3){
                if (auth_info.endsWith("，")){
                    return auth_info+speaker_rank;
                }else {
                    return auth_info+"，"+speaker_rank;
                }
            }else {
                return auth_info;
            }
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNation_code() {
            return nation_code;
        }

        public void setNation_code(String nation_code) {
            this.nation_code = nation_code;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIs_mobile() {
            return is_mobile;
        }

        public void setIs_mobile(int is_mobile) {
            this.is_mobile = is_mobile;
        }

        public int getIs_register() {
            return is_register;
        }

        public void setIs_register(int is_register) {
            this.is_register = is_register;
        }

        public int getIs_member() {
            return is_member;
        }

        public void setIs_member(int is_member) {
            this.is_member = is_member;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public int getIs_need_change_userinfo() {
            return is_need_change_userinfo;
        }

        public void setIs_need_change_userinfo(int is_need_change_userinfo) {
            this.is_need_change_userinfo = is_need_change_userinfo;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getAccount_type() {
            return account_type;
        }

        public void setAccount_type(int account_type) {
            this.account_type = account_type;
        }

        public String getAuth_info() {
            return auth_info;
        }

        public void setAuth_info(String auth_info) {
            this.auth_info = auth_info;
        }

        public String getSpeaker_rank() {
            return speaker_rank;
        }

        public void setSpeaker_rank(String speaker_rank) {
            this.speaker_rank = speaker_rank;
        }
    }


    /**
     * Tagged wrapper that getAllContent uses to mix two item kinds in one list. Each constructor
     * sets exactly one of speechItemBean and peripheryItemBean and records which one in type.
     */
    public static class ContentItemBean {
        public static int TYPE_CONTENT = 0;
        public static int TYPE_PRODUCT = 1;
        public SpeechItemBean speechItemBean;
        public SpeakerPeripheryItemBean peripheryItemBean;

        /**
         * Leaves peripheryItemBean null, so readers should check isContent before using
         * speechItemBean.
         */
        public ContentItemBean(SpeechItemBean bean) {
            type = TYPE_CONTENT;
            speechItemBean = bean;
        }

        /**
         * Leaves speechItemBean null, so check isProduct before reading peripheryItemBean.
         */
        public ContentItemBean(SpeakerPeripheryItemBean bean) {
            peripheryItemBean = bean;
            type = TYPE_PRODUCT;
        }

        /**
         * Declared after the constructors but assigned in both. isContent and isProduct compare it
         * with the static constants.
         */
        public int type;

        public boolean isContent() {
            return type == TYPE_CONTENT;
        }

        public boolean isProduct() {
            return type == TYPE_PRODUCT;
        }
    }

    public static class SpeechItemBean {
        @SerializedName("id")
        private int id;
        @SerializedName("video_id")
        private int video_id;
        @SerializedName("title")
        private String title;
        @SerializedName("video_cover")
        private String videoCover;
        @SerializedName("intro")
        private String intro;
        @SerializedName("video_duration")
        private String videoDuration;
        /**
         * Drives getTag, and it is separate from the type field below; getTag ignores type.
         */
        @SerializedName("video_type")
        private int videoType;
        @SerializedName("type")
        private int type;
        @SerializedName("member_type")
        private int member_type;

        /**
         * 获取标签
         */
        public String getTag(){
            // Maps videoType to a fixed display label. Some codes share a label (7 with 17, and 2
            // with 12). Any code not listed, such as 1, falls through to the empty string, so the
            // result is never null.
            switch (videoType){
                case 4:
                    return "记录";
                case 10:
                    return "视频";
                case 11:
                    return "现场";
                case 7:
                case 17:
                    return "万象";
                case 5:
                    return "专辑";
                case 0:
                    return "演讲";
                case 2:
                case 12:
                    return "枝桠";
                case 3:
                    return "活动";
            }
            return "";
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }
    }
}
