/*
 * Plain greenDAO entity for one history row: a type code, up to four content ids, and the cover,
 * title, author and play-date strings shown for it.
 */
package com.gartario.yixi.module.db;

/**
 * Row of the HISTORY table; the columns follow HistoryDao.Properties in order.
 */
public class History {
    /**
     * Null until the row is inserted; HistoryDao then stores the new row id here and uses null to
     * tell unsaved rows apart.
     */
    private Long id;
    /**
     * Primitive int, so a History built with the no-arg constructor has type 0, which suits the
     * NOT NULL column.
     */
    private int type;//类型
    private String speechId;//速课id
    private String branchId;//微课id
    private String recordId;//录播id
    private String wanXiangId;//完项id
    private String videoImg;//视频图片
    private String videoTitle;//视频标题
    private String videoAuthor;//视频作者
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String playDate;//播放日期

    /**
     * The argument order matches the column order HistoryDao.readEntity reads, index 0 to 9;
     * reordering the parameters breaks that mapping.
     */
    public History(Long id, int type, String speechId, String branchId, String recordId, String wanXiangId, String videoImg, String videoTitle, String videoAuthor, String playDate) {
        this.id = id;
        this.type = type;
        this.speechId = speechId;
        this.branchId = branchId;
        this.recordId = recordId;
        this.wanXiangId = wanXiangId;
        this.videoImg = videoImg;
        this.videoTitle = videoTitle;
        this.videoAuthor = videoAuthor;
        this.playDate = playDate;
    }

    /**
     * Leaves all ids and strings null; HistoryDao's readEntity that takes an existing entity fills
     * one in through the setters.
     */
    public History() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSpeechId() {
        return this.speechId;
    }

    public void setSpeechId(String speechId) {
        this.speechId = speechId;
    }

    public String getBranchId() {
        return this.branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getWanXiangId() {
        return this.wanXiangId;
    }

    public void setWanXiangId(String wanXiangId) {
        this.wanXiangId = wanXiangId;
    }

    public String getVideoImg() {
        return this.videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoTitle() {
        return this.videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoAuthor() {
        return this.videoAuthor;
    }

    public void setVideoAuthor(String videoAuthor) {
        this.videoAuthor = videoAuthor;
    }

    public String getPlayDate() {
        return this.playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }
}
