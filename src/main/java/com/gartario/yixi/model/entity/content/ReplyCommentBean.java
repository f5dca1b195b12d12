/*
 * Holds a reply's content, avater, nickname, id and to_nickname strings plus four nullable Integer
 * fields, and converts them to and from an Android Parcel. The constructor and writeToParcel walk
 * the same nine fields in the same order. Adding, removing or reordering a field in only one of
 * them makes every later field read from the wrong position.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class ReplyCommentBean implements Parcelable {

    private String content;
    private String avater;
    private String nickname;
    private String id;
    private Integer is_thumb;
    private String to_nickname;
    private Integer identity;
    private Integer to_identity;
    private Integer permission_top;

    public ReplyCommentBean() {
    }

    protected ReplyCommentBean(Parcel in) {
        // Strings are read directly because Parcel strings carry their own null. The Integers use
        // a leading marker byte instead.
        content = in.readString();
        avater = in.readString();
        nickname = in.readString();
        id = in.readString();
        // A 0 marker leaves the field null and consumes no int; any nonzero marker reads the
        // following int. For is_thumb=1 the stream holds byte 1 and then int 1, while null holds
        // only byte 0.
        if (in.readByte() == 0) {
            is_thumb = null;
        } else {
            is_thumb = in.readInt();
        }
        to_nickname = in.readString();
        if (in.readByte() == 0) {
            identity = null;
        } else {
            identity = in.readInt();
        }
        if (in.readByte() == 0) {
            to_identity = null;
        } else {
            to_identity = in.readInt();
        }
        if (in.readByte() == 0) {
            permission_top = null;
        } else {
            permission_top = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(avater);
        dest.writeString(nickname);
        dest.writeString(id);
        // Each Integer writes byte 0 alone for null, or byte 1 followed by the value, which is the
        // exact pattern the constructor expects.
        if (is_thumb == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_thumb);
        }
        dest.writeString(to_nickname);
        if (identity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(identity);
        }
        if (to_identity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(to_identity);
        }
        if (permission_top == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(permission_top);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReplyCommentBean> CREATOR = new Creator<ReplyCommentBean>() {
        @Override
        public ReplyCommentBean createFromParcel(Parcel in) {
            return new ReplyCommentBean(in);
        }

        @Override
        public ReplyCommentBean[] newArray(int size) {
            return new ReplyCommentBean[size];
        }
    };
}
