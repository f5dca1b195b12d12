/*
 * Carries the course part of a settlement (purchase flags, two prices, a title and a list of
 * WanxiangSettlementContentBean entries) and packs it into a Parcel. The writer and the Parcel
 * constructor walk the fields in the same order. Each nullable number is preceded by a presence
 * byte, so a null comes back as null instead of zero.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

import lombok.Data;

@Data
public class WanxiangSettlementCourseBean implements Parcelable {

    private Integer already_bought;
    private List<WanxiangSettlementContentBean> content;
    private Float total_price;
    private Float course_price;
    private Integer is_single_buy;
    private String title;

    public static final Creator<WanxiangSettlementCourseBean> CREATOR = new Creator<WanxiangSettlementCourseBean>() {
        @NonNull
        @Override
        public WanxiangSettlementCourseBean createFromParcel(Parcel in) {
            return new WanxiangSettlementCourseBean(in);
        }

        @NonNull
        @Override
        public WanxiangSettlementCourseBean[] newArray(int size) {
            return new WanxiangSettlementCourseBean[size];
        }
    };

    public WanxiangSettlementCourseBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Presence byte: 0 means null and no value follows, 1 means an int follows. For example,
        // already_bought = 3 writes byte 1 and then int 3.
        if (this.already_bought == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.already_bought);
        }
        // Each element is written through its own writeToParcel, and a null list is marked so the
        // reader gets null back.
        parcel.writeTypedList(this.content);
        if (this.total_price == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(this.total_price);
        }
        if (this.course_price == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(this.course_price);
        }
        if (this.is_single_buy == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.is_single_buy);
        }
        parcel.writeString(this.title);
    }

    /**
     * Any change to the field order in writeToParcel must be repeated here, or later reads pick up
     * the wrong bytes.
     */
    protected WanxiangSettlementCourseBean(@NonNull Parcel in) {
        if (in.readByte() == 0) {
            already_bought = null;
        } else {
            already_bought = in.readInt();
        }
        content = in.createTypedArrayList(WanxiangSettlementContentBean.CREATOR);
        if (in.readByte() == 0) {
            total_price = null;
        } else {
            total_price = in.readFloat();
        }
        if (in.readByte() == 0) {
            course_price = null;
        } else {
            course_price = in.readFloat();
        }
        if (in.readByte() == 0) {
            is_single_buy = null;
        } else {
            is_single_buy = in.readInt();
        }
        title = in.readString();
    }
}
