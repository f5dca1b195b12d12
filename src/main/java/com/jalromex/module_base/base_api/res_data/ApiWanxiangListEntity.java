/*
 * Holds a listing response made of lists of hot comment items, free items, category items and main
 * entries, plus two counters and share info. Every field is stored and returned unchanged through
 * getter/setter pairs. The nested beans add display values on top: a joined "name · name" line, a
 * tag label picked from a type code, a nickname masked when it is a phone number, and a thumb flag
 * kept in step with an integer is_thumb.
 */
package com.jalromex.module_base.base_api.res_data;

import com.jalromex.module_base.base_util.ToolsUtil;

import java.util.List;

/**
 * No field has an initializer, so any list that is never set stays null and callers must check
 * before iterating.
 */
public class ApiWanxiangListEntity {

    /**
     * The element type is a wildcard, so callers get untyped elements and must cast each one
     * themselves.
     */
    private List<?> expect_wanxiangs;
    private List<HotItemsBean> hot_items;
    private List<FreeItemsBean> free_items;
    private List<WanxiangCateItemsBean> wanxiang_cate_items;
    /**
     * Both counters are plain ints that read 0 until set.
     */
    private int looked_count;
    private int simple_set_total;
    private List<WanxiangsBean> wanxiangs;

    public List<WanxiangsBean> getWanxiangs() {
        return wanxiangs;
    }

    public void setWanxiangs(List<WanxiangsBean> wanxiangs) {
        this.wanxiangs = wanxiangs;
    }

    public List<HotItemsBean> getHot_items() {
        return hot_items;
    }

    public void setHot_items(List<HotItemsBean> hot_items) {
        this.hot_items = hot_items;
    }

    public List<FreeItemsBean> getFree_items() {
        return free_items;
    }

    public void setFree_items(List<FreeItemsBean> free_items) {
        this.free_items = free_items;
    }

    public List<?> getExpect_wanxiangs() {
        return expect_wanxiangs;
    }

    public void setExpect_wanxiangs(List<?> expect_wanxiangs) {
        this.expect_wanxiangs = expect_wanxiangs;
    }

    public List<WanxiangCateItemsBean> getWanxiang_cate_items() {
        return wanxiang_cate_items;
    }

    public void setWanxiang_cate_items(List<WanxiangCateItemsBean> wanxiang_cate_items) {
        this.wanxiang_cate_items = wanxiang_cate_items;
    }

    public int getLooked_count() {
        return looked_count;
    }

    public void setLooked_count(int looked_count) {
        this.looked_count = looked_count;
    }

    public int getSimple_set_total() {
        return simple_set_total;
    }

    public void setSimple_set_total(int simple_set_total) {
        this.simple_set_total = simple_set_total;
    }

    /**
     * This is separate from the share_info held by each WanxiangsBean, so the list and each entry
     * can carry different share data.
     */
    private ShareInfoEntity share_info;

    public ShareInfoEntity getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoEntity share_info) {
        this.share_info = share_info;
    }

    /**
     * Holds one hot comment item: ids, display strings, a thumb count and the thumb state. The
     * thumb state is stored both as is_thumb and as hasThumb.
     */
    public static class HotItemsBean {

        private int wanxiang_id;
        private int comment_id;
        private int wanxiang_video_id;
        private String cover;
        private int episode;
        private String title;
        private String speak_name;
        private String wanxiang_name;
        private String avatar;
        private String nickname;
        private String comment;
        private int thumb_count;
        /**
         * is_thumb is the source of truth. isHasThumb recomputes hasThumb from it on every call
         * and setHasThumb writes both fields. setIs_thumb changes only is_thumb, and the next
         * isHasThumb call picks up the change.
         */
        private int is_thumb = 0;
        private boolean hasThumb = false;

        /**
         * Both counter methods change only thumb_count and never is_thumb, so code that toggles a
         * thumb must also call setHasThumb to keep the flag and the count in agreement. There is
         * no lower bound: calling delOneThumb at 0 gives -1.
         */
        public void addOneThumb() {
            thumb_count++;
        }

        public void delOneThumb() {
            thumb_count--;
        }

        public boolean isHasThumb() {
            // Only exactly 1 counts as thumbed; 0, 2 or -1 all yield false.
            hasThumb = is_thumb == 1;
            return hasThumb;
        }

        public void setHasThumb(boolean hasThumb) {
            this.hasThumb = hasThumb;
            // For example, setHasThumb(true) leaves is_thumb at 1, so getIs_thumb() returns 1 and
            // isHasThumb() returns true.
            is_thumb = hasThumb? 1:0;
        }

        public String getCompIntro() {
            // A null part is joined as the text "null": speak_name null and wanxiang_name "X" give
            // "null · X".
            return speak_name + " · " + wanxiang_name;
        }

        public int getWanxiang_id() {
            return wanxiang_id;
        }

        public void setWanxiang_id(int wanxiang_id) {
            this.wanxiang_id = wanxiang_id;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        /**
         * The mask is applied only to the returned copy and the field keeps the raw value. A value
         * passed to setNickname can therefore come back from getNickname in a different form.
         */
        public String getNickname() {
            String tName = nickname;
            // nicknames that are phone numbers are shown masked
            if (ToolsUtil.isMobile(tName)){
                tName = ToolsUtil.mobileReplaceWithStar(tName);
            }
            return tName;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
        public int getWanxiang_video_id() {
            return wanxiang_video_id;
        }

        public void setWanxiang_video_id(int wanxiang_video_id) {
            this.wanxiang_video_id = wanxiang_video_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getEpisode() {
            return episode;
        }

        public void setEpisode(int episode) {
            this.episode = episode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSpeak_name() {
            return speak_name;
        }

        public void setSpeak_name(String speak_name) {
            this.speak_name = speak_name;
        }

        public String getWanxiang_name() {
            return wanxiang_name;
        }

        public void setWanxiang_name(String wanxiang_name) {
            this.wanxiang_name = wanxiang_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getThumb_count() {
            return thumb_count;
        }

        public void setThumb_count(int thumb_count) {
            this.thumb_count = thumb_count;
        }

        public int getIs_thumb() {
            return is_thumb;
        }

        public void setIs_thumb(int is_thumb) {
            this.is_thumb = is_thumb;
        }
    }

    /**
     * Holds one free item: its id, text fields, a type code that drives getTag, and an
     * is_subscript flag that is only stored.
     */
    public static class FreeItemsBean {

        private int id;
        private String cover;
        private String title;
        private String speaker_name;
        private String speaker_intro;
        private String intro;
        private int type; // 3单集  1全集
        private int is_subscript;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSpeaker_name() {
            return speaker_name;
        }

        public void setSpeaker_name(String speaker_name) {
            this.speaker_name = speaker_name;
        }

        public String getSpeaker_intro() {
            return speaker_intro;
        }

        public void setSpeaker_intro(String speaker_intro) {
            this.speaker_intro = speaker_intro;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_subscript() {
            return is_subscript;
        }

        public void setIs_subscript(int is_subscript) {
            this.is_subscript = is_subscript;
        }

        public String getSpeakerInfo(){
            // As with getCompIntro, a null speaker_name or speaker_intro appears as the text
            // "null" around the separator.
            return speaker_name  + " · " + speaker_intro;
        }

        public String getTag(){
            // Type 3 gives "单集" and type 1 gives "全集", matching the field comment. Any other code,
            // for example 2, gives an empty string.
            return type==3?"单集":(type==1?"全集":"");
        }
    }

    /**
     * Declaring this two-argument constructor removes Java's implicit no-argument constructor, so
     * every instance must be created with both an id and a title.
     */
    public static class WanxiangCateItemsBean {

        public WanxiangCateItemsBean(int id, String title) {
            this.id = id;
            this.title = title;
        }

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds one main entry: ids, cover and video strings, int prices, counts and flags, a nested
     * speaker and its own share info. Nothing is derived or checked here.
     */
    public static class WanxiangsBean {

        private int id;
        private String cover_left;
        private String name;
        /**
         * speaker is null until set, so a chained call such as getSpeaker().getName() needs a null
         * check first.
         */
        private SpeakerBean speaker;
        private String wanxiang_intro;
        /**
         * video_count and count are separate fields and are not linked to each other by any code
         * here.
         */
        private int video_count;
        private int member_type;
        private int pay_type;
        private int is_free_time;
        private int is_single_buy;
        private int course_original_price;
        private int price;
        private int count;
        private String cover_right;
        private String video;
        private String tag;
        /**
         * already_bought, already_bought_article and is_add_my_course are int flags, not booleans;
         * each reads 0 until set.
         */
        private int already_bought;
        private int already_bought_article;
        private int is_add_my_course;
        private ShareInfoEntity share_info;
        private String wanxiang_pic;

        public String getWanxiang_pic() {
            return wanxiang_pic;
        }

        public void setWanxiang_pic(String wanxiang_pic) {
            this.wanxiang_pic = wanxiang_pic;
        }

        public ShareInfoEntity getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfoEntity share_info) {
            this.share_info = share_info;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover_left() {
            return cover_left;
        }

        public void setCover_left(String cover_left) {
            this.cover_left = cover_left;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public SpeakerBean getSpeaker() {
            return speaker;
        }

        public void setSpeaker(SpeakerBean speaker) {
            this.speaker = speaker;
        }

        public String getWanxiang_intro() {
            return wanxiang_intro;
        }

        public void setWanxiang_intro(String wanxiang_intro) {
            this.wanxiang_intro = wanxiang_intro;
        }

        public int getVideo_count() {
            return video_count;
        }

        public void setVideo_count(int video_count) {
            this.video_count = video_count;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getIs_free_time() {
            return is_free_time;
        }

        public void setIs_free_time(int is_free_time) {
            this.is_free_time = is_free_time;
        }

        public int getIs_single_buy() {
            return is_single_buy;
        }

        public void setIs_single_buy(int is_single_buy) {
            this.is_single_buy = is_single_buy;
        }

        public int getCourse_original_price() {
            return course_original_price;
        }

        public void setCourse_original_price(int course_original_price) {
            this.course_original_price = course_original_price;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCover_right() {
            return cover_right;
        }

        public void setCover_right(String cover_right) {
            this.cover_right = cover_right;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getAlready_bought() {
            return already_bought;
        }

        public void setAlready_bought(int already_bought) {
            this.already_bought = already_bought;
        }

        public int getAlready_bought_article() {
            return already_bought_article;
        }

        public void setAlready_bought_article(int already_bought_article) {
            this.already_bought_article = already_bought_article;
        }

        public int getIs_add_my_course() {
            return is_add_my_course;
        }

        public void setIs_add_my_course(int is_add_my_course) {
            this.is_add_my_course = is_add_my_course;
        }

        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }

        /**
         * Holds the speaker's id, name and intro, stored and returned unchanged.
         */
        public static class SpeakerBean {

            private int id;
            private String name;
            private String intro;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }
        }
    }
}
