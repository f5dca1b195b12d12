/*
 * Parcelable audio item: four strings followed by two longs. They are written and read in the same
 * order, so instances survive being passed through intents and bundles.
 */
package com.gartario.yixi.model.entity.music;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 音频播放条目；时长与进度为毫秒
 */
@Data
public class MusicBean implements Parcelable {
    private String songId;
    private String songName;
    private String author;
    private String url;
    private long duration;
    private long current;

    public MusicBean() {
    }

    /**
     * Order must match writeToParcel: songId, songName, author, url, duration, current.
     */
    protected MusicBean(Parcel in) {
        songId = in.readString();
        songName = in.readString();
        author = in.readString();
        url = in.readString();
        // These longs hold milliseconds; for example, 90000 is a one-and-a-half-minute track.
        duration = in.readLong();
        current = in.readLong();
    }

    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songName);
        dest.writeString(author);
        dest.writeString(url);
        dest.writeLong(duration);
        dest.writeLong(current);
    }
}
