/*
 * Carries a speaker's video count, intro, cover, string id and name across Android Parcels,
 * writing and reading the five fields in the same fixed order.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SpeakerBean implements Parcelable {
    private Integer video_count;
    private String intro;
    private String cover;
    private  String id;
    private  String name;

    protected SpeakerBean(Parcel in) {
       // readValue reads the type tag that writeValue stores before the value, so a null
       // video_count round-trips as null without a separate presence byte. The tag costs extra
       // bytes compared with a raw int.
       video_count = (Integer) in.readValue(Integer.class.getClassLoader());
        intro = in.readString();
        cover = in.readString();
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(video_count);
        dest.writeString(intro);
        dest.writeString(cover);
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpeakerBean> CREATOR = new Creator<SpeakerBean>() {
        @Override
        public SpeakerBean createFromParcel(Parcel in) {
            return new SpeakerBean(in);
        }

        @Override
        public SpeakerBean[] newArray(int size) {
            return new SpeakerBean[size];
        }
    };
}
