/*
 * Room entity for one document download per user and video, whose progress comes from currentSize
 * over totalSize and whose getUUID names both the file and the download task.
 */
package com.jalromex.library_db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * 文稿（PDF 等）下载记录。status 与视频下载相同：0 等待，1 下载中，2 暂停，3 完成，4 出错。
 */
@Getter
@Setter
@Entity
public class PaperDownloadEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private int userid;

    private long insertTime;

    private int videoType;

    private int videoId;

    private String title;

    private int status;

    private float totalSize;

    private float currentSize;

    private String paperUrl;

    private String paperLocal;

    private String fileType;

    /**
     * Room builds rows through this only constructor and then fills the other columns with the
     * Lombok setters, so a stored insertTime replaces the seconds stamp set here.
     */
    public PaperDownloadEntity(int userid, int videoType, int videoId, String title, String paperUrl) {
        this.userid = userid;
        this.videoType = videoType;
        this.videoId = videoId;
        this.title = title;
        this.paperUrl = paperUrl;
        this.insertTime = System.currentTimeMillis() / 1000;
    }

    /**
     * 文件名和下载任务标记，同一用户同一视频唯一
     */
    public String getUUID() {
        return "paper_" + userid + "_" + videoType + "_" + videoId;
    }

    public int getProgress() {
        if (totalSize <= 0) {
            return 0;
        }
        // For example 2.5 of 10 gives 25; the clamp holds a currentSize above totalSize at 100,
        // and a zero or negative totalSize returns 0 above instead of dividing.
        return (int) Math.min(100, Math.max(0, currentSize * 100 / totalSize));
    }

    @Override
    public String toString() {
        return "PaperDownloadEntity{id=" + id + ", userid=" + userid + ", videoType=" + videoType
                + ", videoId=" + videoId + ", status=" + status + ", title='" + title + "'}";
    }
}
