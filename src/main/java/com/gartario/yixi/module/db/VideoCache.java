/*
 * Holds one video cache row as a plain mutable object whose fields mirror, in order, the nineteen
 * columns VideoCacheDao reads and writes. VideoCacheDao builds instances through the full
 * constructor when reading a cursor, reads them through the getters when binding insert or update
 * statements, and writes the generated row id back through setId after an insert. getDownloadId
 * substitutes "0" for a missing value, so the download id bound on insert or update is never NULL.
 */
package com.gartario.yixi.module.db;

public class VideoCache {
    // columns:
    private Long id;
    /**
     * Primitive, so it defaults to 0, and its column is declared NOT NULL; it is always bound and
     * read without a null check.
     */
    private int type;
    private String downloadId;//下载id
    private String downloadURL;//下载网址
    private String speechId;//速课id
    private String branchId;//微课id
    private String videoId;//视频id
    private String recordId;//录播id
    private String wanXiangVideoId;//完项视频id
    private String activityId;//活动id
    private String goodsId;//商品id
    private String videoImg;//视频图片
    private String videoTitle;//视频标题
    private String videoAuthor;//视频作者
    private String videoTime;//视频时间
    private String videoPath;//视频路径
    private String videoContent;//视频描述
    private String videoProgress;//已下载进度
    private String videoAuthorID;//视频创建者id
    /**
     * Parameters follow the column order 0 to 18 used by VideoCacheDao.readEntity, with
     * wanXiangVideoId at position 8 between recordId and activityId; reordering them here without
     * changing the DAO would put values in the wrong fields.
     */
    public VideoCache(Long id, int type, String downloadId, String downloadURL,
            String speechId, String branchId, String videoId, String recordId,
            String wanXiangVideoId, String activityId, String goodsId,
            String videoImg, String videoTitle, String videoAuthor,
            String videoTime, String videoPath, String videoContent,
            String videoProgress, String videoAuthorID) {
        this.id = id;
        this.type = type;
        this.downloadId = downloadId;
        this.downloadURL = downloadURL;
        this.speechId = speechId;
        this.branchId = branchId;
        this.videoId = videoId;
        this.recordId = recordId;
        this.wanXiangVideoId = wanXiangVideoId;
        this.activityId = activityId;
        this.goodsId = goodsId;
        this.videoImg = videoImg;
        this.videoTitle = videoTitle;
        this.videoAuthor = videoAuthor;
        this.videoTime = videoTime;
        this.videoPath = videoPath;
        this.videoContent = videoContent;
        this.videoProgress = videoProgress;
        this.videoAuthorID = videoAuthorID;
    }
    /**
     * Leaves id null, so an entity built this way and then inserted gets its id from the database.
     */
    public VideoCache() {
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
    public String getDownloadId() {
        // Null and empty both read as "0"; for example, setDownloadId(null) followed by an insert
        // stores the text "0" in DOWNLOAD_ID, and reading that row back also returns "0".
        if (this.downloadId==null||this.downloadId.equals(""))
            return "0";
        else
            return this.downloadId;
    }
    /**
     * Stores the value as given; the substitution of "0" happens only when reading through the
     * getter.
     */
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
    public String getRecordId() {
        return this.recordId;
    }
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
    public String getActivityId() {
        return this.activityId;
    }
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public String getGoodsId() {
        return this.goodsId;
    }
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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
    public String getVideoContent() {
        return this.videoContent;
    }
    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }
    public String getVideoProgress() {
        return this.videoProgress;
    }
    public void setVideoProgress(String videoProgress) {
        this.videoProgress = videoProgress;
    }
    public String getVideoAuthorID() {
        return this.videoAuthorID;
    }
    public void setVideoAuthorID(String videoAuthorID) {
        this.videoAuthorID = videoAuthorID;
    }
    public String getWanXiangVideoId() {
        return this.wanXiangVideoId;
    }
    public void setWanXiangVideoId(String wanXiangVideoId) {
        this.wanXiangVideoId = wanXiangVideoId;
    }



}
