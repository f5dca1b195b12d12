/*
 * Holds the commenter shown in reply information, where the replied-to nicknames form a list of
 * strings, and makes it Parcelable. Three strings and one string list are written and read back in
 * a single fixed order.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * Description:回复信息中评论者信息实体类
 */
@Data
public class CommentUserRepBean implements Parcelable {

    private String avater;
    private String nickname;
    private String id;
    private List<String> to_nickname;

    public CommentUserRepBean() {
    }

    protected CommentUserRepBean(Parcel in) {
        avater = in.readString();
        nickname = in.readString();
        id = in.readString();
        // Builds a new ArrayList from what writeStringList produced, or returns null if a null
        // list was written.
        to_nickname = in.createStringArrayList();
    }

    public static final Creator<CommentUserRepBean> CREATOR = new Creator<CommentUserRepBean>() {
        @Override
        public CommentUserRepBean createFromParcel(Parcel in) {
            return new CommentUserRepBean(in);
        }

        @Override
        public CommentUserRepBean[] newArray(int size) {
            return new CommentUserRepBean[size];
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
        // This must stay the last write to match createStringArrayList being the final read.
        parcel.writeStringList(to_nickname);
    }

}
