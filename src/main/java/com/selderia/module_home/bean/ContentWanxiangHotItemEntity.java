/*
 * Plain holder for one hot-topic card: image, name, today's discussed subtitle, host name and host
 * quote, all set by the constructor and replaceable through setters, with no derived values.
 */
package com.selderia.module_home.bean;

public class ContentWanxiangHotItemEntity {
    private String imgUrl;//画
    private String strTitle;//万象名
    private String strSubTitle;//今日热议
    private String speakerName;//主播
    private String speakerContent;//主播语录

    /**
     * Stores the five strings exactly as passed, with no blank or null checks, so the getters can
     * return null if callers pass it.
     */
    public ContentWanxiangHotItemEntity(String imgUrl, String strTitle, String strSubTitle, String speakerName, String speakerContent) {
        this.imgUrl = imgUrl;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.speakerName = speakerName;
        this.speakerContent = speakerContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrSubTitle() {
        return strSubTitle;
    }

    public void setStrSubTitle(String strSubTitle) {
        this.strSubTitle = strSubTitle;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getSpeakerContent() {
        return speakerContent;
    }

    public void setSpeakerContent(String speakerContent) {
        this.speakerContent = speakerContent;
    }
}
