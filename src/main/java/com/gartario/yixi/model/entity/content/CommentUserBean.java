/*
 * Describes a user taking part in a reply, including the nickname and identity of the user being
 * replied to, and moves it through a Parcel. The four strings are written first, then the two
 * optional Integers. Each Integer is encoded by hand as a presence byte, followed by the int only
 * when it is present. The reading constructor consumes the same sequence.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * Description:参与回复的用户信息实体类
 */
@Data
public class CommentUserBean implements Parcelable {

    private String avater;
    private String nickname;
    private String id;
    private String to_nickname;
    private Integer identity;
    private Integer to_identity;

    public CommentUserBean() {
    }

    protected CommentUserBean(Parcel in) {
        avater = in.readString();
        nickname = in.readString();
        id = in.readString();
        to_nickname = in.readString();
        // A zero flag means no int follows, so the read must not advance past it. For example,
        // identity null and to_identity 3 are written as 0, 1, 3.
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
    }

    public static final Creator<CommentUserBean> CREATOR = new Creator<CommentUserBean>() {
        @Override
        public CommentUserBean createFromParcel(Parcel in) {
            return new CommentUserBean(in);
        }

        @Override
        public CommentUserBean[] newArray(int size) {
            return new CommentUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(avater);
        parcel.writeString(nickname);
        parcel.writeString(id);
        parcel.writeString(to_nickname);
        // Checking for null before unboxing keeps writeInt from throwing. The flag tells the
        // reader whether an int follows.
        if (identity == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(identity);
        }
        if (to_identity == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(to_identity);
        }
    }

}
