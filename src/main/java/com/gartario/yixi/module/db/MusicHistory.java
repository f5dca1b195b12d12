/*
 * Plain entity for one play-history entry, read and written by MusicHistoryDao. Its constructor
 * parameters follow the column order 0 to 6.
 */
package com.gartario.yixi.module.db;

/**
 * Row of the MUSIC_HISTORY table; the columns follow MusicHistoryDao.Properties in order.
 */
public class MusicHistory {
    /**
     * Null until inserted; MusicHistoryDao fills it with the assigned row id.
     */
    private Long id;
    private String songId;//音频id
    private String songName;//音频名
    private String author;//作者
    private String url;//音频地址
    /**
     * Primitive long, so both times default to 0 and sit in NOT NULL columns. If either column is
     * added by MigrationHelper, existing rows get 0.
     */
    private long duration;//时长(毫秒)
    private long current;//已播放位置(毫秒)

    public MusicHistory(Long id, String songId, String songName, String author, String url, long duration, long current) {
        this.id = id;
        this.songId = songId;
        this.songName = songName;
        this.author = author;
        this.url = url;
        this.duration = duration;
        this.current = current;
    }

    /**
     * Leaves references null and both times 0, for filling through setters.
     */
    public MusicHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSongId() {
        return this.songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return this.songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrent() {
        return this.current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
