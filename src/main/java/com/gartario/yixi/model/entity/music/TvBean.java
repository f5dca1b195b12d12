/*
 * Parcelable record of a cast programme: three strings, an int sourceType and three longs. The
 * Parcel constructor reads them in the same order writeToParcel writes them.
 */
package com.gartario.yixi.model.entity.music;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 正在投屏的节目；时长与进度为毫秒，sourceDuration 为节目原始时长（秒）
 */
@Data
public class TvBean implements Parcelable {
    private String videoId;
    private String title;
    private String url;
    private int sourceType;
    private long duration;
    private long sourceDuration;
    private long current;

    public TvBean() {
    }

    /**
     * Order is videoId, title, url, sourceType, duration, sourceDuration, current. Adding a field
     * on one side only shifts every later read.
     */
    protected TvBean(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        url = in.readString();
        sourceType = in.readInt();
        duration = in.readLong();
        // sourceDuration counts seconds, while duration and current count milliseconds. Two
        // minutes is 120 here but 120000 in duration.
        sourceDuration = in.readLong();
        current = in.readLong();
    }

    public static final Creator<TvBean> CREATOR = new Creator<TvBean>() {
        @Override
        public TvBean createFromParcel(Parcel in) {
            return new TvBean(in);
        }

        @Override
        public TvBean[] newArray(int size) {
            return new TvBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(sourceType);
        dest.writeLong(duration);
        dest.writeLong(sourceDuration);
        dest.writeLong(current);
    }
}
