/*
 * A speaker record with id, name, intro, avatar and rank, made parcelable so SpeechBean can nest
 * it with writeParcelable. The nullable Integers id and rank each get a presence byte before their
 * int, and the strings are written between them in a fixed order.
 */
package com.gartario.yixi.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class SpeakerBean implements Parcelable {
    private Integer id;
    private String name;
    private String intro;
    private String avatar;
    private Integer rank;

    public SpeakerBean() {
    }

    protected SpeakerBean(Parcel in) {
        // Example: a rank of 5 is written as byte 1 then int 5, while a null rank is written as
        // byte 0 alone, so the byte decides whether an int follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        intro = in.readString();
        avatar = in.readString();
        if (in.readByte() == 0) {
            rank = null;
        } else {
            rank = in.readInt();
        }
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor above; both sides must
        // change together.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(avatar);
        if (rank == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rank);
        }
    }
}
