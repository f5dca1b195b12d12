/*
 * Room entity for one video download that also keeps playTime and totalTime. Room reads rows
 * through the full constructor, while the @Ignore constructor starts a fresh download from a
 * duration string. getUUID and getWanxiangFreeKey derive string keys from the same identifying
 * fields, and getProgress turns the two sizes into a percentage.
 */
package com.jalromex.library_db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * 视频下载记录。status：0 等待，1 下载中，2 暂停，3 完成，4 出错。
 * 大小单位 MB；playTime / totalTime 为毫秒；insertTime 为秒。
 */
@Getter
@Setter
@Entity
public class VideoDownloadEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private int userid;

    private long insertTime;

    private int videoType;

    private int videoId;

    private int episode;

    private String imageUrl;

    private String tag;

    private String title;

    private String subTitle;

    private String intro;

    private int status;

    private float totalSize;

    private float currentSize;

    /** 清晰度：1 高清+，2 高清，3 标清 */
    private int dimension;

    private String videoUrl;

    private String videoLocal;

    private boolean selected;

    private long playTime;

    private long totalTime;

    private int memberType;

    /**
     * Columns missing from these parameters (videoLocal, selected, playTime, totalTime,
     * memberType) are filled through the Lombok setters when Room loads a row.
     */
    public VideoDownloadEntity(long id, int userid, long insertTime, int videoType, int videoId, int episode,
                               String imageUrl, String tag, String title, String subTitle, String intro,
                               int status, float totalSize, float currentSize, int dimension, String videoUrl) {
        this.id = id;
        this.userid = userid;
        this.insertTime = insertTime;
        this.videoType = videoType;
        this.videoId = videoId;
        this.episode = episode;
        this.imageUrl = imageUrl;
        this.tag = tag;
        this.title = title;
        this.subTitle = subTitle;
        this.intro = intro;
        this.status = status;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.dimension = dimension;
        this.videoUrl = videoUrl;
    }

    /**
     * @param duration 视频时长文字，如 "01:02:03" 或 "12:30"
     */
    @Ignore
    public VideoDownloadEntity(int userid, int videoType, int videoId, String imageUrl, String duration,
                               String title, int dimension, String videoUrl, int memberType) {
        // An id of 0 lets Room assign a new id on insert, and status 0 with both sizes at 0 makes
        // a record with no progress yet.
        this(0, userid, System.currentTimeMillis() / 1000, videoType, videoId, 0, imageUrl, null, title,
                null, null, 0, 0, 0, dimension, videoUrl);
        this.memberType = memberType;
        // parseDuration returns seconds, so "01:02:03" becomes 3723 and totalTime 3723000 ms; an
        // unparsable duration leaves totalTime at 0.
        this.totalTime = parseDuration(duration) * 1000L;
    }

    /**
     * 文件名和下载任务标记，同一用户同一视频同一清晰度唯一
     */
    public String getUUID() {
        // Dimension 1 and 2 of one video give keys ending _1 and _2, so both files can coexist,
        // although VideoDownloadDao.deleteItem removes both rows.
        return "video_" + userid + "_" + videoType + "_" + videoId + "_" + dimension;
    }

    /**
     * 离线观看权限缓存的键
     */
    public String getWanxiangFreeKey() {
        return "wanxiang_free_" + userid + "_" + videoType + "_" + videoId;
    }

    /**
     * 下载百分比 0..100
     */
    public int getProgress() {
        if (totalSize <= 0) {
            return 0;
        }
        return (int) Math.min(100, Math.max(0, currentSize * 100 / totalSize));
    }

    /**
     * Reads colon-separated fields most significant first, multiplying the running total by 60 for
     * each field: "12:30" gives 12*60+30 = 750. A null input or any non-numeric field, such as
     * "ab:30", yields 0. Fields are not range-checked, so "1:75" gives 135.
     */
    static long parseDuration(String duration) {
        if (duration == null) {
            return 0;
        }
        long seconds = 0;
        for (String part : duration.trim().split(":")) {
            try {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return seconds;
    }

    @Override
    public String toString() {
        return "VideoDownloadEntity{id=" + id + ", userid=" + userid + ", videoType=" + videoType
                + ", videoId=" + videoId + ", dimension=" + dimension + ", status=" + status
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + ", title='" + title + "'}";
    }
}
