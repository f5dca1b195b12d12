/*
 * Carries four nullable Integer values and two strings, and flattens them into a Parcel so Android
 * can pass them between components. Parcel has no nullable int, so writeToParcel writes a marker
 * byte before each Integer. The Parcel constructor reads that byte first to decide whether an int
 * follows.
 */
package com.gartario.yixi.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class BindInfoBean implements Parcelable {

    private Integer is_weibo;
    private String mobile;
    private Integer is_qq;
    private Integer is_mobile;
    private Integer is_weixin;
    private String nation_code;

    public BindInfoBean() {
    }

    protected BindInfoBean(Parcel in) {
        // A zero marker means no int was written, so nothing more is read for this field;
        // otherwise the next int is the value. For example, an is_weibo of 1 is written as byte 1
        // then int 1 and read back as 1.
        if (in.readByte() == 0) {
            is_weibo = null;
        } else {
            is_weibo = in.readInt();
        }
        mobile = in.readString();
        if (in.readByte() == 0) {
            is_qq = null;
        } else {
            is_qq = in.readInt();
        }
        if (in.readByte() == 0) {
            is_mobile = null;
        } else {
            is_mobile = in.readInt();
        }
        if (in.readByte() == 0) {
            is_weixin = null;
        } else {
            is_weixin = in.readInt();
        }
        nation_code = in.readString();
    }

    public static final Creator<BindInfoBean> CREATOR = new Creator<BindInfoBean>() {
        @Override
        public BindInfoBean createFromParcel(Parcel in) {
            return new BindInfoBean(in);
        }

        @Override
        public BindInfoBean[] newArray(int size) {
            return new BindInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // each Integer is preceded by a byte flag: 0 = null, 1 = value follows
        if (is_weibo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeInt unboxes the Integer, which is why the null check above has to come first.
            dest.writeInt(is_weibo);
        }
        dest.writeString(mobile);
        if (is_qq == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_qq);
        }
        if (is_mobile == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_mobile);
        }
        if (is_weixin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_weixin);
        }
        dest.writeString(nation_code);
    }
}
