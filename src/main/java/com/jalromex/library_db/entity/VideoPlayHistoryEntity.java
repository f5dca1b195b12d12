/*
 * Room entity for one saved playback position, identified by user, video type, video, child, album
 * and wanxiang ids. setTime keeps playTime, totalTime and playScale consistent with each other.
 * The copy constructor and compareTo together let a caller tell whether the live record still
 * equals the last one saved.
 */
package com.jalromex.library_db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * 视频播放历史：每个用户每个视频（或子视频）一条，保存播放进度。
 * 时间单位：playTime / totalTime 为毫秒，insertTime 为秒。
 */
@Getter
@Setter
@Entity
public class VideoPlayHistoryEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private int userid;

    private long insertTime;

    private int videoType;

    private int videoId;

    private int childId;

    private int albumId;

    private int wanxiangId;

    private int episode;

    private int childIndex;

    private long playTime;

    private long totalTime;

    /** 播放进度百分比 0..100 */
    private int playScale;

    private int memberType;

    private String imageUrl;

    private String tag;

    private String title;

    private String subTitle;

    private String intro;

    /**
     * Room reads rows through this constructor and then sets id, insertTime, the times, playScale
     * and the text columns through setters, so a stored insertTime overrides the current time set
     * here.
     */
    public VideoPlayHistoryEntity(int userid, int videoType, int videoId, int childId, int episode,
                                  int childIndex, int albumId, int wanxiangId, int memberType) {
        this.userid = userid;
        this.videoType = videoType;
        this.videoId = videoId;
        this.childId = childId;
        this.episode = episode;
        this.childIndex = childIndex;
        this.albumId = albumId;
        this.wanxiangId = wanxiangId;
        this.memberType = memberType;
        this.insertTime = System.currentTimeMillis() / 1000;
    }

    /**
     * 复制一份，用于记录上一次保存的内容
     */
    @Ignore
    public VideoPlayHistoryEntity(VideoPlayHistoryEntity other) {
        // Delegating resets insertTime to now, which is why id and insertTime are copied back
        // right after.
        this(other.userid, other.videoType, other.videoId, other.childId, other.episode,
                other.childIndex, other.albumId, other.wanxiangId, other.memberType);
        this.id = other.id;
        this.insertTime = other.insertTime;
        this.playTime = other.playTime;
        this.totalTime = other.totalTime;
        this.playScale = other.playScale;
        this.imageUrl = other.imageUrl;
        this.tag = other.tag;
        this.title = other.title;
        this.subTitle = other.subTitle;
        this.intro = other.intro;
    }

    /**
     * 更新播放位置和总时长（毫秒），同时计算进度百分比
     */
    public void setTime(long playTime, long totalTime) {
        // Negative inputs are clamped to 0. For example, 30000 of 120000 ms gives 25, a playTime
        // beyond totalTime caps at 100, and a totalTime of 0 gives 0 instead of dividing by zero.
        this.playTime = Math.max(0, playTime);
        this.totalTime = Math.max(0, totalTime);
        if (this.totalTime > 0) {
            this.playScale = (int) Math.min(100, this.playTime * 100 / this.totalTime);
        } else {
            this.playScale = 0;
        }
    }

    /**
     * 播放完毕：位置记为结尾
     */
    public void setEndTime() {
        // Uses the current totalTime, so playScale becomes 100, or stays 0 if totalTime was never
        // set above 0.
        setTime(totalTime, totalTime);
    }

    /**
     * 是否是同一条记录（同一用户、类型、视频、子视频、专辑、万象）
     */
    public boolean isSame(int userid, int videoType, int videoId, int childId, int albumId, int wanxiangId) {
        // episode, childIndex and memberType are not compared, so records that differ only in
        // those still count as the same.
        return this.userid == userid && this.videoType == videoType && this.videoId == videoId
                && this.childId == childId && this.albumId == albumId && this.wanxiangId == wanxiangId;
    }

    /**
     * 与另一条记录内容相同（同一条记录且进度相同）时返回 true；other 为空返回 false
     */
    public boolean compareTo(VideoPlayHistoryEntity other) {
        if (other == null) {
            return false;
        }
        // Not Comparable despite the name; id, insertTime, playScale and the text fields are
        // ignored, so a copy taken before setTime compares true until either time changes.
        return isSame(other.userid, other.videoType, other.videoId, other.childId, other.albumId, other.wanxiangId)
                && playTime == other.playTime && totalTime == other.totalTime;
    }

    @Override
    public String toString() {
        return "VideoPlayHistoryEntity{id=" + id + ", userid=" + userid + ", videoType=" + videoType
                + ", videoId=" + videoId + ", childId=" + childId + ", albumId=" + albumId
                + ", wanxiangId=" + wanxiangId + ", episode=" + episode + ", childIndex=" + childIndex
                + ", playTime=" + playTime + ", totalTime=" + totalTime + ", playScale=" + playScale
                + ", insertTime=" + insertTime + ", title='" + title + "'}";
    }
}
