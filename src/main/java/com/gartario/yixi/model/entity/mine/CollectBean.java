/*
 * Holds a record of twelve fields (two Integer counts or types, several ids, a title, a cover and
 * speaker text) and makes it Parcelable so Android can pass it between components. writeToParcel
 * writes the fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so both lists must change together.
 */
package com.gartario.yixi.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CollectBean implements Parcelable {

    private Integer play_count;
    private String speech_id;
    private Integer collection_type;
    private String record_id;
    private String zhiya_id;
    private String zhiya_video_id;
    private String quarter_id;
    private String wanxiang_chapter_id;
    private String title;
    private String cover;
    private String speaker_intro;
    private String speaker_name;

    public CollectBean() {
    }

    protected CollectBean(Parcel in) {
        // readValue restores the null that writeValue records for a missing Integer, so no
        // separate flag byte is needed as in BindInfoBean. The cast matches the Integer that
        // writeToParcel stored.
        play_count = (Integer) in.readValue(Integer.class.getClassLoader());
        speech_id = in.readString();
        collection_type = (Integer) in.readValue(Integer.class.getClassLoader());
        record_id = in.readString();
        zhiya_id = in.readString();
        zhiya_video_id = in.readString();
        quarter_id = in.readString();
        wanxiang_chapter_id = in.readString();
        title = in.readString();
        cover = in.readString();
        speaker_intro = in.readString();
        speaker_name = in.readString();
    }

    public static final Creator<CollectBean> CREATOR = new Creator<CollectBean>() {
        @Override
        public CollectBean createFromParcel(Parcel in) {
            return new CollectBean(in);
        }

        @Override
        public CollectBean[] newArray(int size) {
            return new CollectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null play_count survives the round trip.
        dest.writeValue(play_count);
        dest.writeString(speech_id);
        dest.writeValue(collection_type);
        dest.writeString(record_id);
        dest.writeString(zhiya_id);
        dest.writeString(zhiya_video_id);
        dest.writeString(quarter_id);
        dest.writeString(wanxiang_chapter_id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(speaker_intro);
        dest.writeString(speaker_name);
    }
}
