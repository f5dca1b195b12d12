/*
 * Holds a speaker's profile text, cover, id and video count and flattens it into an Android
 * Parcel. Four strings are written first, then id and video_count, each as a presence byte plus an
 * optional int. The Parcel constructor must read them in that identical order. Lombok supplies the
 * no-argument constructor and the accessors.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NewWanxiangSpeakerBean implements Parcelable {
    /**介绍**/
    private String intro;
    /**姓名**/
    private  String name;
    /**封面**/
    private  String cover;
    /**简介**/
    private  String wanxiang_intro;
    /**id**/
    private Integer id;
    /***视频数***/
    private  Integer video_count;

    protected NewWanxiangSpeakerBean(Parcel in) {
        intro = in.readString();
        name = in.readString();
        cover = in.readString();
        wanxiang_intro = in.readString();
        // Byte 0 restores a null id, so a missing id stays distinct from id 0; a non-zero byte
        // means the next int is the value.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            video_count = null;
        } else {
            video_count = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intro);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(wanxiang_intro);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        // video_count is written after id, so the reader's second presence byte belongs to it.
        if (video_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(video_count);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewWanxiangSpeakerBean> CREATOR = new Creator<NewWanxiangSpeakerBean>() {
        @Override
        public NewWanxiangSpeakerBean createFromParcel(Parcel in) {
            return new NewWanxiangSpeakerBean(in);
        }

        @Override
        public NewWanxiangSpeakerBean[] newArray(int size) {
            return new NewWanxiangSpeakerBean[size];
        }
    };
}
