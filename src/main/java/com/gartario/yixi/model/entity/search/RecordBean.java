/*
 * Holds one record search result of five strings and passes it between components as a Parcelable;
 * Lombok generates accessors and toString.
 */
package com.gartario.yixi.model.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class RecordBean implements Parcelable {

    private String titlelanguage;
    private String created;
    private String id;
    private String video_cover;
    private String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five fields are strings, so null values round-trip through writeString and
        // readString without extra flags. The write order here must match the constructor's read
        // order exactly.
        dest.writeString(this.titlelanguage);
        dest.writeString(this.created);
        dest.writeString(this.id);
        dest.writeString(this.video_cover);
        dest.writeString(this.title);
    }

    public RecordBean() {
    }

    protected RecordBean(Parcel in) {
        this.titlelanguage = in.readString();
        this.created = in.readString();
        this.id = in.readString();
        this.video_cover = in.readString();
        this.title = in.readString();
    }

    public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
        @Override
        public RecordBean createFromParcel(Parcel source) {
            return new RecordBean(source);
        }

        @Override
        public RecordBean[] newArray(int size) {
            return new RecordBean[size];
        }
    };
}
