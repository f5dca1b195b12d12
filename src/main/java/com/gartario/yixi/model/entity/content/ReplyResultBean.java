/*
 * Wraps one nested reply object so it can travel between Android components as a Parcelable, with
 * Lombok generating accessors, equality and toString.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class ReplyResultBean implements Parcelable {

    private CommentRepBean reply_obj;

    public ReplyResultBean() {
    }


    protected ReplyResultBean(Parcel in) {
        // Reads back the nested reply that writeToParcel stored, using that class's own loader. A
        // reply written as null comes back as null.
        reply_obj = in.readParcelable(CommentRepBean.class.getClassLoader());
    }

    public static final Creator<ReplyResultBean> CREATOR = new Creator<ReplyResultBean>() {
        @Override
        public ReplyResultBean createFromParcel(Parcel in) {
            return new ReplyResultBean(in);
        }

        @Override
        public ReplyResultBean[] newArray(int size) {
            return new ReplyResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(reply_obj, flags);
    }
}
