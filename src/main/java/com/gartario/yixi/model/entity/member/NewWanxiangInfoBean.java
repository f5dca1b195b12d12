/*
 * Carries course details (text, media links and several Integer payment flags) and converts them
 * to and from an Android Parcel. writeToParcel writes six strings and then four nullable Integers
 * in a fixed order, and the Parcel constructor reads them back in that same order. Any field that
 * is added, removed or reordered must be changed on both sides together, or every later field is
 * read from the wrong position.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NewWanxiangInfoBean implements Parcelable {
    private String other_course_info;
    private String course_info;
    private String course_intro;
    private String name;
    private String video;
    private String cover;
    private Integer pay_type;
    private Integer pay_status;
    private  Integer is_single_buy;
    private Integer show_pay;

    protected NewWanxiangInfoBean(Parcel in) {
        other_course_info = in.readString();
        course_info = in.readString();
        course_intro = in.readString();
        name = in.readString();
        video = in.readString();
        cover = in.readString();
        // Each Integer is preceded by a presence byte: 0 means null and no int follows, and any
        // other value means an int follows. For example, pay_type 3 is written as byte 1 then int
        // 3, while null is written as byte 0 alone.
        if (in.readByte() == 0) {
            pay_type = null;
        } else {
            pay_type = in.readInt();
        }
        if (in.readByte() == 0) {
            pay_status = null;
        } else {
            pay_status = in.readInt();
        }
        if (in.readByte() == 0) {
            is_single_buy = null;
        } else {
            is_single_buy = in.readInt();
        }
        if (in.readByte() == 0) {
            show_pay = null;
        } else {
            show_pay = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(other_course_info);
        dest.writeString(course_info);
        dest.writeString(course_intro);
        dest.writeString(name);
        dest.writeString(video);
        dest.writeString(cover);
        // The marker byte is needed because writeInt cannot represent null, and unboxing a null
        // Integer would throw.
        if (pay_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pay_type);
        }
        if (pay_status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pay_status);
        }
        if (is_single_buy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_single_buy);
        }
        if (show_pay == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(show_pay);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets Parcel readers and typed-list helpers rebuild single instances and arrays of
     * this type.
     */
    public static final Creator<NewWanxiangInfoBean> CREATOR = new Creator<NewWanxiangInfoBean>() {
        @Override
        public NewWanxiangInfoBean createFromParcel(Parcel in) {
            return new NewWanxiangInfoBean(in);
        }

        @Override
        public NewWanxiangInfoBean[] newArray(int size) {
            return new NewWanxiangInfoBean[size];
        }
    };
}
