/*
 * Holds one comment from the reply details, with its author, like and reply counts, and nested
 * replies, and lets Android pass it between components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so the two must be changed
 * together. CREATOR is the entry point the platform uses to rebuild instances, and Lombok's @Data
 * supplies accessors, equals, hashCode and toString.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * Description:回复详情中评论集合的实体类
 */
@Data
public class CommentRepBean implements Parcelable {

    private String created;
    private String content;
    private Integer like_count;
    private CommentUserRepBean user;
    private Integer reply_comment_count;
    private Integer is_thumb;
    private String id;
    private String to_nickname;
    private List<ReplyCommentBean> reply_comments;

    public CommentRepBean() {
    }

    protected CommentRepBean(Parcel in) {
        created = in.readString();
        content = in.readString();
        // readValue restores the type tag that writeValue wrote, so a null count comes back as
        // null instead of failing on unboxing.
        like_count = (Integer) in.readValue(Integer.class.getClassLoader());
        user = in.readParcelable(CommentUserRepBean.class.getClassLoader());
        reply_comment_count = (Integer) in.readValue(Integer.class.getClassLoader());
        is_thumb = (Integer) in.readValue(Integer.class.getClassLoader());
        id = in.readString();
        to_nickname = in.readString();
        // Returns null when a null list was written, and rebuilds each element through
        // ReplyCommentBean's CREATOR.
        reply_comments = in.createTypedArrayList(ReplyCommentBean.CREATOR);
    }

    public static final Creator<CommentRepBean> CREATOR = new Creator<CommentRepBean>() {
        @Override
        public CommentRepBean createFromParcel(Parcel in) {
            return new CommentRepBean(in);
        }

        @Override
        public CommentRepBean[] newArray(int size) {
            return new CommentRepBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(created);
        parcel.writeString(content);
        parcel.writeValue(like_count);
        parcel.writeParcelable(user, i);
        parcel.writeValue(reply_comment_count);
        parcel.writeValue(is_thumb);
        parcel.writeString(id);
        parcel.writeString(to_nickname);
        parcel.writeTypedList(reply_comments);
    }

}
