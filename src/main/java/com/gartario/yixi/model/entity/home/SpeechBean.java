/*
 * A speech record with a title, cover, tag, collection flag and nested SpeakerBean, made
 * parcelable. Unlike the sibling beans, it writes the nullable is_collect with writeValue, which
 * stores a type tag so that null round-trips without a manual presence byte. The speaker goes
 * through writeParcelable, which records its class name and then calls SpeakerBean's own
 * writeToParcel.
 */
package com.gartario.yixi.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class SpeechBean implements Parcelable {
    private String id;
    private String titlelanguage;
    private String created;
    private String title;
    private String video_cover;
    private String tag;
    private SpeakerBean speaker;
    private Integer is_collect;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.titlelanguage);
        dest.writeString(this.created);
        dest.writeString(this.title);
        dest.writeString(this.video_cover);
        dest.writeString(this.tag);
        dest.writeParcelable(this.speaker, flags);
        dest.writeValue(this.is_collect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected SpeechBean() {
    }

    protected SpeechBean(Parcel in) {
        this.id = in.readString();
        this.titlelanguage = in.readString();
        this.created = in.readString();
        this.title = in.readString();
        this.video_cover = in.readString();
        this.tag = in.readString();
        // The class loader lets the stored class name be resolved back to SpeakerBean; a speaker
        // written as null reads back as null.
        this.speaker = in.readParcelable(SpeakerBean.class.getClassLoader());
        // The cast holds because writeValue tagged the value as an Integer, or as null, which
        // reads back as null.
        this.is_collect = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<SpeechBean> CREATOR = new Creator<SpeechBean>() {
        @Override
        public SpeechBean createFromParcel(Parcel source) {
            return new SpeechBean(source);
        }

        @Override
        public SpeechBean[] newArray(int size) {
            return new SpeechBean[size];
        }
    };
}
