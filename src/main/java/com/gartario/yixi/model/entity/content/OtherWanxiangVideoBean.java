/*
 * Holds an episode number, id, cover string and title, and carries them through an Android Parcel.
 * The Parcel constructor and writeToParcel must keep the same field order, and CREATOR is what the
 * platform uses to rebuild instances.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class OtherWanxiangVideoBean implements Parcelable {

    private Integer episode;
    private Integer id;
    private String video_cover;
    private String title;

    public OtherWanxiangVideoBean() {
    }

    protected OtherWanxiangVideoBean(Parcel in) {
        // Each nullable Integer is preceded by a marker byte. A 0 means null and no int follows;
        // any other value means an int follows. For example, episode=5 is written as byte 1 and
        // then int 5.
        if (in.readByte() == 0) {
            episode = null;
        } else {
            episode = in.readInt();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // Strings need no marker because Parcel's string methods carry null themselves.
        video_cover = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (episode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(episode);
        }
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(video_cover);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherWanxiangVideoBean> CREATOR = new Creator<OtherWanxiangVideoBean>() {
        @Override
        public OtherWanxiangVideoBean createFromParcel(Parcel in) {
            return new OtherWanxiangVideoBean(in);
        }

        @Override
        public OtherWanxiangVideoBean[] newArray(int size) {
            return new OtherWanxiangVideoBean[size];
        }
    };
}
