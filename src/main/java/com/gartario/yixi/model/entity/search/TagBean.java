/*
 * Category tag that can be carried in a Bundle or Intent through Parcelable, written and read as
 * three strings: id, title and img.
 */
package com.gartario.yixi.model.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 分类标签
 */
@Data
public class TagBean implements Parcelable {
    private String id;
    private String title;
    private String img;

    public TagBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * silently swaps the values.
     */
    protected TagBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        img = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild TagBean instances from a Parcel.
     */
    public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel in) {
            return new TagBean(in);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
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
        dest.writeString(img);
    }
}
