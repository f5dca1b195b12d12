/*
 * Holds one album search result and passes it between components as a Parcelable, with Lombok
 * generating accessors and toString. writeToParcel and the Parcel constructor read and write the
 * six fields in one fixed order, so a new field must go in at the same position in both.
 */
package com.gartario.yixi.model.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AlbumBean implements Parcelable {

    private String titlelanguage;
    private Integer recommendspeechs_count;
    private String created;
    private String title;
    private String id;
    private String video_cover;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titlelanguage);
        // writeValue tags the value with its type, so a null count survives; a count of 12 comes
        // back as Integer 12, and null comes back as null.
        dest.writeValue(this.recommendspeechs_count);
        dest.writeString(this.created);
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeString(this.video_cover);
    }

    public AlbumBean() {
    }

    protected AlbumBean(Parcel in) {
        this.titlelanguage = in.readString();
        // readValue returns an Object, hence the cast; a null written above reads back as null,
        // not 0.
        this.recommendspeechs_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.created = in.readString();
        this.title = in.readString();
        this.id = in.readString();
        this.video_cover = in.readString();
    }

    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel source) {
            return new AlbumBean(source);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
