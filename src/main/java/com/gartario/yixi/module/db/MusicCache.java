/*
 * Plain entity for one cached audio download, read and written by MusicCacheDao. The constructor's
 * parameter order is the order in which MusicCacheDao.readEntity reads cursor columns 0 to 12.
 */
package com.gartario.yixi.module.db;

/**
 * Row of the MUSIC_CACHE table; the columns follow MusicCacheDao.Properties in order.
 */
public class MusicCache {
    /**
     * Null until the row is inserted; MusicCacheDao then stores the generated row id here. A null
     * id leaves the _id slot unbound, so SQLite assigns one.
     */
    private Long id;
    /**
     * Primitive, so it is never null and maps to a NOT NULL column; the no-arg constructor leaves
     * it 0.
     */
    private int type;
    private String downloadId;//下载id
    private String downloadURL;//下载网址
    private String speechId;//速课id
    private String branchId;//微课id
    private String videoId;//视频id
    private String videoImg;//音频图片
    private String videoTitle;//音频标题
    private String videoAuthor;//音频作者
    private String videoTime;//音频时间
    private String videoPath;//音频路径
    /**
     * Kept as a string, in the TEXT column VIDEO_PROGRESS.
     */
    private String videoProgress;//已下载进度

    /**
     * Takes every column in table order; a null id marks an entity not yet stored.
     */
    public MusicCache(Long id, int type, String downloadId, String downloadURL, String speechId, String branchId, String videoId, String videoImg, String videoTitle, String videoAuthor, String videoTime, String videoPath, String videoProgress) {
        this.id = id;
        this.type = type;
        this.downloadId = downloadId;
        this.downloadURL = downloadURL;
        this.speechId = speechId;
        this.branchId = branchId;
        this.videoId = videoId;
        this.videoImg = videoImg;
        this.videoTitle = videoTitle;
        this.videoAuthor = videoAuthor;
        this.videoTime = videoTime;
        this.videoPath = videoPath;
        this.videoProgress = videoProgress;
    }

    /**
     * Leaves every reference field null and type 0, ready to be filled through setters, as
     * MusicCacheDao's readEntity(cursor, entity, offset) does.
     */
    public MusicCache() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Also called by MusicCacheDao after an insert to record the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadURL() {
        return this.downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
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

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getVideoTime() {
        return this.videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoProgress() {
        return this.videoProgress;
    }

    public void setVideoProgress(String videoProgress) {
        this.videoProgress = videoProgress;
    }
}
