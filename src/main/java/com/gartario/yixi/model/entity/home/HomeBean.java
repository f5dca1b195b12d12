/*
 * Parcelable programme entry. Its Parcel constructor and writeToParcel handle the same five
 * strings in the same order, and CREATOR rebuilds instances from that stream.
 */
package com.gartario.yixi.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 首页模块里的一条节目
 */
@Data
public class HomeBean implements Parcelable {
    private String id;
    private String title;
    private String video_cover;
    private String speaker_name;
    private String created;

    public HomeBean() {
    }

    /**
     * Field order mirrors writeToParcel: id, title, video_cover, speaker_name, created. A null
     * written with writeString comes back as null.
     */
    protected HomeBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        video_cover = in.readString();
        speaker_name = in.readString();
        created = in.readString();
    }

    /**
     * HomeBaseBean passes this CREATOR to createTypedArrayList to rebuild each item in its list.
     */
    public static final Creator<HomeBean> CREATOR = new Creator<HomeBean>() {
        @Override
        public HomeBean createFromParcel(Parcel in) {
            return new HomeBean(in);
        }

        @Override
        public HomeBean[] newArray(int size) {
            return new HomeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(video_cover);
        dest.writeString(speaker_name);
        dest.writeString(created);
    }
}
