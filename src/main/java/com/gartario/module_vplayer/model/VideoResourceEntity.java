/*
 * Carries one video's URLs for three quality levels, plus its title, cover, audio URL and ids.
 * getCurrentUrl picks a URL by quality model, and getCustomSD derives a fallback URL when the SD
 * one is blank.
 */
package com.gartario.module_vplayer.model;

import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.BaseEntity;

/**
 * 乐播投屏视频 实体类
 */
public class VideoResourceEntity extends BaseEntity {
    private String mUrlStandard; // 视频链接
    private String mUrlHD; // 高清资源链接
    private String mUrlSD; // 标清资源链接
    private String mTitle; // 标题
    private String mImgCover; // 封面

    private String mUrlAudio; // 音频链接

    private int video_id;
    private int video_type;
    /**
     * The constructor, the only one, always overwrites this 0 with audioID.
     */
    private int mAudioID = 0; // 音频id

    public VideoResourceEntity(String mUrlStandard, String mUrlHD, String mUrlSD, String mTitle, String mImgCover, String mUrlAudio, int video_id, int video_type, int audioID) {
        this.mUrlStandard = mUrlStandard;
        this.mUrlHD = mUrlHD;
        this.mUrlSD = mUrlSD;
        this.mTitle = mTitle;
        this.mImgCover = mImgCover;
        this.mUrlAudio = mUrlAudio;
        this.video_id = video_id;
        this.video_type = video_type;
        this.mAudioID = audioID;
    }

    /**
     * DIMENSION_1080 returns mUrlSD and DIMENSION_720 returns mUrlHD. Any other model falls back
     * to mUrlStandard, and the chosen field is returned even if it is null.
     */
    public String getCurrentUrl(int model) {
        if (model == SwitchVideoModel.DIMENSION_1080) return this.mUrlSD;//1080p
        if (model == SwitchVideoModel.DIMENSION_720) return this.mUrlHD;//720p
        return this.mUrlStandard;
    }

    /**
     * Returns mUrlSD unchanged when StringUtils.isSpace does not count it as blank. Otherwise it
     * prefers mUrlHD with each "-3." turned into ".", then mUrlStandard with each "-2." turned
     * into ".". For example, a blank SD and an HD of "a/v-3.mp4" give "a/v.mp4". A URL without the
     * marker comes back unchanged, and if all three are blank the original mUrlSD is returned. The
     * result is never stored back into the field.
     */
    public String getCustomSD() {
        String urlSD = this.mUrlSD;
        if (StringUtils.isSpace(urlSD)) {
            if (!StringUtils.isSpace(this.mUrlHD)) {
                urlSD = mUrlHD.replace("-3.", ".");
            } else {
                if (!StringUtils.isSpace(this.mUrlStandard)) {
                    urlSD = mUrlStandard.replace("-2.", ".");
                }
            }
        }
        return urlSD;
    }

    public int getmAudioID() {
        return mAudioID;
    }

    public void setmAudioID(int mAudioID) {
        this.mAudioID = mAudioID;
    }

    public String getmUrlStandard() {
        return mUrlStandard;
    }

    public void setmUrlStandard(String mUrlStandard) {
        this.mUrlStandard = mUrlStandard;
    }

    public String getmUrlHD() {
        return mUrlHD;
    }

    public void setmUrlHD(String mUrlHD) {
        this.mUrlHD = mUrlHD;
    }

    public String getmUrlSD() {
        return mUrlSD;
    }

    public void setmUrlSD(String mUrlSD) {
        this.mUrlSD = mUrlSD;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmImgCover() {
        return mImgCover;
    }

    public void setmImgCover(String mImgCover) {
        this.mImgCover = mImgCover;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getmUrlAudio() {
        return mUrlAudio;
    }

    public void setmUrlAudio(String mUrlAudio) {
        this.mUrlAudio = mUrlAudio;
    }
}
