/*
 * Combines a comment's reply information with its base comment for passing across a Parcel:
 * writeToParcel writes reply_info and then base_comment as nested parcelables, and the protected
 * constructor reads them back in that same order, each with its own class's loader.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import lombok.Data;

@Data
public class CommentAllBean implements Parcelable {

    private CommentReplyAllBean reply_info;

    private CommentBean base_comment;

    public CommentAllBean() {
    }

    /**
     * The read order must match the write order in writeToParcel, or each field receives the
     * other's data.
     */
    protected CommentAllBean(Parcel in) {
        reply_info = in.readParcelable(CommentReplyAllBean.class.getClassLoader());
        base_comment = in.readParcelable(CommentBean.class.getClassLoader());
    }

    public static final Creator<CommentAllBean> CREATOR = new Creator<CommentAllBean>() {
        @Override
        public CommentAllBean createFromParcel(Parcel in) {
            return new CommentAllBean(in);
        }

        @Override
        public CommentAllBean[] newArray(int size) {
            return new CommentAllBean[size];
        }
    };

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(reply_info, flags);
        dest.writeParcelable(base_comment, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
