/*
 * Holds a cover string and a title for one settlement content entry and sends it between
 * components as a Parcel. Lombok's @Data supplies the accessors, equals, hashCode and toString.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import lombok.Data;

/**
 * 万象订单内容实体类
 */
@Data
public class WanxiangSettlementContentBean implements Parcelable {

    private String cover;
    private String title;

    /**
     * Rebuilds instances through the protected Parcel constructor; WanxiangSettlementCourseBean
     * uses it to read its content list.
     */
    public static final Creator<WanxiangSettlementContentBean> CREATOR = new Creator<WanxiangSettlementContentBean>() {
        @NonNull
        @Override
        public WanxiangSettlementContentBean createFromParcel(Parcel in) {
            return new WanxiangSettlementContentBean(in);
        }

        @NonNull
        @Override
        public WanxiangSettlementContentBean[] newArray(int size) {
            return new WanxiangSettlementContentBean[size];
        }
    };

    public WanxiangSettlementContentBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Cover must be written before title because the Parcel constructor reads them in that
        // order; null strings survive the round trip.
        parcel.writeString(this.cover);
        parcel.writeString(this.title);
    }

    protected WanxiangSettlementContentBean(@NonNull Parcel in) {
        cover = in.readString();
        title = in.readString();
    }
}
