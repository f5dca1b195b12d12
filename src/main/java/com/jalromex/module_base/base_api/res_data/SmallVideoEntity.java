/*
 * Describes one short video as bound from JSON through Gson @SerializedName keys, plus a few
 * public fields without annotations that callers set during playback. The annotated fields carry
 * URLs, counters, flags and nested speaker, share and long-video objects. Several getters derive
 * display values: small or zero counters become fixed label text, and currentTime together with
 * seconds gives the remaining time and a 0 to 100 progress value. Both playback fields start at 0,
 * so those progress getters report 0 until seconds and currentTime are set.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

public class SmallVideoEntity {

    /**
     * Each annotation pins the JSON key, so the Java field can be renamed freely but the key
     * string must stay as it is.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("video_cover")
    private String videoCover;
    @SerializedName("video")
    private String video;
    @SerializedName("video_720")
    private String video720;
    @SerializedName("video_duration")
    private String videoDuration;

    @SerializedName("status")
    private int status;
    @SerializedName("status_720")
    private int status720;
    @SerializedName("is_valid")
    private int isValid;// '0 不显示 1显示',
    @SerializedName("is_home")
    private int isHome;// '0 不首页显示 1首页显示',
    @SerializedName("is_thumb")
    private int isThumb;// '是否有缩略图',
    @SerializedName("updated")
    private String updated;

    @SerializedName("like_count")
    private int likeCount;//点赞数

    @SerializedName("speaker_id")
    private int speakerId;  //演讲人id
    @SerializedName("speaker_periphery_id")
    private int speakerPeripheryId;  //外围作品id
    @SerializedName("speaker")
    private SpeakerBeanEntity speaker; //演讲人
    @SerializedName("speaker_periphery")
    private SpeakerPeripheryItemBean speakerPeriphery;  //演讲人外围
    @SerializedName("message_count")
    private int message_count;  //留言数
    @SerializedName("view_count")
    private int view_count;  //浏览数


    @SerializedName("is_collect")
    private int is_collect;  //'是否已收藏',

    @SerializedName("share_info")
    private ShareInfoEntity shareInfo;


    @SerializedName("collect_count")
    private int collect_count;

    /**
     * Null when the payload has no long_video object, so callers of getLongVideo() must check for
     * null before use.
     */
    @SerializedName("long_video")
    private LongVideoDTO longVideo;
    /**
     * Measured in the same unit as seconds, because getLeftSeconds subtracts the two and
     * getPlayPos divides one by the other; update it together with seconds.
     */
    public int currentTime = 0; //当前播放的时间
    public int seconds = 0;//总时长


    /**
     * Not annotated but not transient either, so Gson would still fill it from a viewLook key if
     * one arrived; otherwise it stays false until setViewLook is called.
     */
    public boolean viewLook= false; //是否需要 被展示






public boolean isViewLook() {
    return viewLook;
}

public void setViewLook(boolean viewLook) {
    this.viewLook = viewLook;
}






    public String getComment_top() {
        return comment_top;
    }

    public void setComment_top(String comment_top) {
        this.comment_top = comment_top;
    }

    /**
     * Declared after its accessors; field order in Java has no effect on binding or access.
     */
    @SerializedName("comment_top")
    private String comment_top;  //视频评论置顶信息






    /**
     * Nothing clamps the result, so it goes negative once currentTime passes seconds; for example,
     * seconds 120 and currentTime 45 give 75.
     */
    public int getLeftSeconds(){
        return seconds-currentTime;
    }
    /**
     * Turns the id into its decimal string, e.g. id 42 gives "42", so two entries with the same id
     * share the same tag.
     */
    public String getPlayTag(){
        return id+"";
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getMessage_count() {
        return message_count;
    }

    public String getMessageCountString() {

        // Any count above zero is shown as a number; zero and negative counts fall back to the
        // fixed label text.
        if (message_count > 0) {
            return message_count + "";
        } else {
            return "留言";
        }
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public int getCollect_count() {
        return collect_count;
    }


    public String getCollectCountString() {
        // The collected flag only matters when the count is 1000 or less; above that the number is
        // shown whether or not the video is collected, so 1001 gives "1001" while 1000 gives a
        // label. Any is_collect value other than 1 takes the not-collected label.
        if (is_collect == 1) {
            if (collect_count > 1000) {
                return collect_count + "";
            } else {
                return "已收藏";
            }
        } else {
            if (collect_count > 1000) {
                return collect_count + "";
            } else {
                return "收藏";
            }

        }
    }


    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getIsHome() {
        return isHome;
    }

    public void setIsHome(int isHome) {
        this.isHome = isHome;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo720() {
        return video720;
    }

    public void setVideo720(String video720) {
        this.video720 = video720;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }


    public String getLikeCountString() {
        // Only an exact zero maps to the label, and any other value, negative included, is printed
        // as a number; getMessageCountString, by contrast, treats every non-positive count as the
        // label.
        if (likeCount == 0) {
            return "点赞";
        } else {
            return likeCount + "";
        }
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus720() {
        return status720;
    }

    public void setStatus720(int status720) {
        this.status720 = status720;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public int getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(int speakerId) {
        this.speakerId = speakerId;
    }

    public int getSpeakerPeripheryId() {
        return speakerPeripheryId;
    }

    public void setSpeakerPeripheryId(int speakerPeripheryId) {
        this.speakerPeripheryId = speakerPeripheryId;
    }

    public SpeakerBeanEntity getSpeaker() {
        return speaker;
    }

    public void setSpeaker(SpeakerBeanEntity speaker) {
        this.speaker = speaker;
    }

    public SpeakerPeripheryItemBean getSpeakerPeriphery() {
        return speakerPeriphery;
    }

    public void setSpeakerPeriphery(SpeakerPeripheryItemBean speakerPeriphery) {
        this.speakerPeriphery = speakerPeriphery;
    }

    public ShareInfoEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
    public int getPlayPos(){
        // Guards the division below: with seconds at 0 the progress is reported as 0 instead of
        // throwing ArithmeticException.
        if(seconds==0)
            return 0;
        // Gives an integer percentage, truncated toward zero and clamped to 0..100. For example,
        // currentTime 30 with seconds 120 gives 3000/120 = 25, and currentTime 150 gives 125,
        // clamped to 100.
        return Math.min(Math.max(0,(currentTime*100)/seconds),100) ;
    }


    public LongVideoDTO getLongVideo() {
        return longVideo;
    }

    public void setLongVideo(LongVideoDTO longVideo) {
        this.longVideo = longVideo;
    }

    /**
     * Static nested type bound from the long_video object through the same kind of annotated keys
     * as the outer class.
     */
    public static class LongVideoDTO {
        /**
         * id : 1
         * video_name : 自然教室 video_id : 1 video_type : 0
         */

        @SerializedName("id")
        private int id;
        @SerializedName("video_name")
        private String videoName;
        @SerializedName("video_id")
        private int videoId;
        @SerializedName("video_type")
        private int videoType;
        @SerializedName("member_type")
        private int member_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        /**
         * Prefixes videoName with a category label picked by videoType, then a full-width colon
         * separator. Codes 2 and 12 share a label, as do 7 and 17. Any code without a case, such
         * as 1 or 6, leaves the prefix empty, so the result then starts with the separator itself.
         */
        public String getVideoNameByType(){
            String typeString="";
            switch (videoType){
                case 0:
                    typeString="演讲";
                    break;
                case 2:
                    typeString="枝杈";
                    break;
                case 3:
                    typeString="活动";
                    break;
                case 4:
                    typeString="记录";
                    break;
                case 5:
                    typeString="专辑";
                    break;
                case 7:
                    typeString="万象";
                    break;
                    case 17:
                        typeString="万象";
                        break;
                case 10:
                    typeString="花絮";
                    break;
                case 11:
                    typeString="现场";
                    break;
                case 12:
                    typeString="枝杈";
                    break;
                case 13:
                    typeString="短视频";
                    break;
            }
          return typeString+"："+videoName;
        }


        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }
    }
}
