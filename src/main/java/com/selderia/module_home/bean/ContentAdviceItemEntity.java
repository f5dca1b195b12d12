/*
 * Holds one recommended-content card: ids, cover image, titles, a date tag, a view-count label and
 * either playback times or an intro line. There are two constructors: one takes play and total
 * times so getProgress can give a percent, and the other takes intro text. getTag passes the raw
 * stored tag through TimeUtil.getFormatTag on each call, and the other getters return fields as
 * stored.
 */
package com.selderia.module_home.bean;

import com.jalromex.module_base.base_util.TimeUtil;

public class ContentAdviceItemEntity {
    private int id;//id
    private int type;
    private String imgUrl;//画
    private String title;//期刊名
    private String subTitle;//期刊本期讨论问题
    private String tag;//日期
    /**
     * Stored and returned as ready-made display text, not as a number.
     */
    private String seeTitle;//观看了多少
    private long playTime;
    private long totalTime;
    private String intro;//推荐语

    public ContentAdviceItemEntity(int id, int type, String imgUrl, String title, String subTitle, String tag, String seeTitle, long playTime, long totalTime) {
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.seeTitle = seeTitle;
        this.playTime = playTime;
        this.totalTime = totalTime;
    }

    /**
     * Objects built here carry intro but no times: playTime and totalTime stay 0, so getProgress
     * returns 0 until the setters change them.
     */
    public ContentAdviceItemEntity(int id, int type, String imgUrl, String title, String subTitle, String tag, String seeTitle, String intro) {
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.seeTitle = seeTitle;
        this.playTime = playTime;
        this.totalTime = totalTime;
        this.intro = intro;
    }

    /**
     * Gives playTime as a percentage of totalTime, clamped to 0..100. A totalTime of 0 or less
     * skips the division and yields 0. Multiplying by 100.0 first keeps the division in floating
     * point. Example: 45 of 180 gives 25, and 200 of 180 gives 111, which is clamped to 100.
     */
    public int getProgress() {
        int ret = 0;
        if (0 < totalTime) {
            ret = (int) (playTime * 100.0 / totalTime);
        }
        if (ret < 0) {
            ret = 0;
        }
        if (100 < ret) {
            ret = 100;
        }
        return ret;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * The stored tag stays unformatted; the formatting is redone on every call.
     */
    public String getTag() {
        return TimeUtil.getFormatTag(tag);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSeeTitle() {
        return seeTitle;
    }

    public void setSeeTitle(String seeTitle) {
        this.seeTitle = seeTitle;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
