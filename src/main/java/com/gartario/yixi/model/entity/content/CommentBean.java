/*
 * Holds one comment with its author, counters, flags and nested reply comments, and flattens it
 * into a Parcel field by field. writeToParcel and the protected constructor walk the same fields
 * in the same order, so any added, removed or reordered field must change both together. Each
 * nullable Integer gets a marker byte before its value so that null survives the round trip.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

import lombok.Data;

@Data
public class CommentBean implements Parcelable {

    private String created;
    private String content;
    private Integer like_count;
    private CommentUserBean user;
    private Integer reply_comment_count;
    private Integer is_thumb;
    private String id;
    private String to_nickname;
    private Boolean is_top;
    private Integer permission_top;
    private List<ReplyCommentBean> reply_comments;

    public CommentBean() {
    }

    protected CommentBean(Parcel in) {
        created = in.readString();
        content = in.readString();
        // Marker byte 0 means the writer saw null and wrote no int; 1 means an int follows, so a
        // like_count of 5 is written as byte 1 and then 5.
        if (in.readByte() == 0) {
            like_count = null;
        } else {
            like_count = in.readInt();
        }
        user = in.readParcelable(CommentUserBean.class.getClassLoader());
        if (in.readByte() == 0) {
            reply_comment_count = null;
        } else {
            reply_comment_count = in.readInt();
        }
        if (in.readByte() == 0) {
            is_thumb = null;
        } else {
            is_thumb = in.readInt();
        }
        id = in.readString();
        to_nickname = in.readString();
        // is_top packs three states into one byte: 0 is null, 1 is true, and any other value,
        // written as 2, is false.
        byte tmpIs_top = in.readByte();
        is_top = tmpIs_top == 0 ? null : tmpIs_top == 1;
        if (in.readByte() == 0) {
            permission_top = null;
        } else {
            permission_top = in.readInt();
        }
        // Rebuilds the reply list with ReplyCommentBean's CREATOR; a null list written by
        // writeTypedList comes back as null rather than empty.
        reply_comments = in.createTypedArrayList(ReplyCommentBean.CREATOR);
    }

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(created);
        dest.writeString(content);
        if (like_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(like_count);
        }
        // Written as a nested parcelable, so the constructor must read it at this same position
        // with CommentUserBean's loader.
        dest.writeParcelable(user, flags);
        if (reply_comment_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reply_comment_count);
        }
        if (is_thumb == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_thumb);
        }
        dest.writeString(id);
        dest.writeString(to_nickname);
        dest.writeByte((byte) (is_top == null ? 0 : is_top ? 1 : 2));
        if (permission_top == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(permission_top);
        }
        dest.writeTypedList(reply_comments);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
