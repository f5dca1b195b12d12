/*
 * Holds one speech inside an album result, including its speaker, and passes it between components
 * as a Parcelable; Lombok supplies accessors and toString. The two nullable Integer fields use a
 * presence byte, so writer and reader must agree on both field order and the byte convention.
 */
package com.gartario.yixi.model.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartario.yixi.model.entity.home.SpeakerBean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AlbumSpeechBean implements Parcelable {

    private Integer id;
    private String video_cover;
    private String title;
    private Integer play_count;

    private SpeakerBean speaker;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id becomes a single byte 0 with no int after it; an id of 42 becomes byte 1
        // followed by int 42.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.video_cover);
        dest.writeString(this.title);
        if (this.play_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.play_count);
        }
        dest.writeParcelable(this.speaker, flags);
    }

    public AlbumSpeechBean() {
    }

    protected AlbumSpeechBean(Parcel in) {
        // This check has to come before readInt, because a null id left no int in the parcel and
        // reading one would shift every later field.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.video_cover = in.readString();
        this.title = in.readString();
        // play_count follows the same byte-then-int scheme as id.
        if (in.readByte() == 0) {
            this.play_count = null;
        } else {
            this.play_count = in.readInt();
        }
        // The class loader resolves SpeakerBean's CREATOR; a null speaker reads back as null.
        this.speaker = in.readParcelable(SpeakerBean.class.getClassLoader());
    }

    public static final Creator<AlbumSpeechBean> CREATOR = new Creator<AlbumSpeechBean>() {
        @Override
        public AlbumSpeechBean createFromParcel(Parcel source) {
            return new AlbumSpeechBean(source);
        }

        @Override
        public AlbumSpeechBean[] newArray(int size) {
            return new AlbumSpeechBean[size];
        }
    };
}
