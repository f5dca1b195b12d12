/*
 * Carries the reply comments listed under one comment, together with paging values, in Parcelable
 * form. The constructor and writeToParcel mirror each other field for field, and reordering either
 * side shifts every later read.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * Description:点击查看回复时，该条数下的评论集合
 */
@Data
public class CommentReplyAllBean implements Parcelable {

    private Integer reply_comment_count;
    private Integer total;
    private Integer page;
    private List<CommentBean> reply_comments;

    public CommentReplyAllBean() {
    }

    protected CommentReplyAllBean(Parcel in) {
        reply_comment_count = (Integer) in.readValue(Integer.class.getClassLoader());
        total = (Integer) in.readValue(Integer.class.getClassLoader());
        page = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds the elements with CommentBean.CREATOR, so they must have been written as
        // CommentBean instances by writeTypedList.
        reply_comments = in.createTypedArrayList(CommentBean.CREATOR);
    }

    public static final Creator<CommentReplyAllBean> CREATOR = new Creator<CommentReplyAllBean>() {
        @Override
        public CommentReplyAllBean createFromParcel(Parcel in) {
            return new CommentReplyAllBean(in);
        }

        @Override
        public CommentReplyAllBean[] newArray(int size) {
            return new CommentReplyAllBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Using writeValue rather than writeInt keeps null Integer fields null after they are read
        // back.
        parcel.writeValue(reply_comment_count);
        parcel.writeValue(total);
        parcel.writeValue(page);
        parcel.writeTypedList(reply_comments);
    }

}
