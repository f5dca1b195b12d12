/*
 * Carries an id, cover, name, play count and a nested SpeakerBean through an Android Parcel in one
 * fixed order: id, cover, name, play count, speaker. Fields are read back by position only, so the
 * reader and writer must change together.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartario.yixi.model.entity.home.SpeakerBean;

import lombok.Data;

@Data
public class RecomWanxiangBean implements Parcelable{

    private Integer id;
    private String video_cover;
    private String name;
    private Integer play_count;
    private SpeakerBean speaker;

    public RecomWanxiangBean() {
    }

    protected RecomWanxiangBean(Parcel in) {
        // A 0 byte marks a null id; otherwise the int follows. For example, id=12 becomes byte 1
        // and then 12. play_count uses the same pattern.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        video_cover = in.readString();
        name = in.readString();
        if (in.readByte() == 0) {
            play_count = null;
        } else {
            play_count = in.readInt();
        }
        // The speaker is nested with its own class name, so a null speaker comes back as null.
        // SpeakerBean's class loader is passed so that the type can be resolved.
        speaker = in.readParcelable(SpeakerBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(video_cover);
        dest.writeString(name);
        if (play_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(play_count);
        }
        dest.writeParcelable(speaker, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecomWanxiangBean> CREATOR = new Creator<RecomWanxiangBean>() {
        @Override
        public RecomWanxiangBean createFromParcel(Parcel in) {
            return new RecomWanxiangBean(in);
        }

        @Override
        public RecomWanxiangBean[] newArray(int size) {
            return new RecomWanxiangBean[size];
        }
    };
}
