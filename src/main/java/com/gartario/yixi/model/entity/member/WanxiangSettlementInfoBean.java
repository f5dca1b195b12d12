/*
 * Pairs a WanxiangSettlementBean with a WanxiangSettlementCourseBean so both travel in one Parcel.
 * Both are written and read as nested Parcelables in the same order.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import lombok.Data;

@Data
public class WanxiangSettlementInfoBean implements Parcelable {

    private WanxiangSettlementBean info;
    private WanxiangSettlementCourseBean course;

    public static final Creator<WanxiangSettlementInfoBean> CREATOR = new Creator<WanxiangSettlementInfoBean>() {
        @NonNull
        @Override
        public WanxiangSettlementInfoBean createFromParcel(Parcel in) {
            return new WanxiangSettlementInfoBean(in);
        }

        @NonNull
        @Override
        public WanxiangSettlementInfoBean[] newArray(int size) {
            return new WanxiangSettlementInfoBean[size];
        }
    };

    public WanxiangSettlementInfoBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // writeParcelable records each object's class name before its data, and a null field is
        // written as a null marker.
        parcel.writeParcelable(this.info, i);
        parcel.writeParcelable(this.course, i);
    }

    protected WanxiangSettlementInfoBean(@NonNull Parcel in) {
        // The class loader lets the Parcel find the recorded class when it rebuilds the nested
        // object.
        info = in.readParcelable(WanxiangSettlementBean.class.getClassLoader());
        course = in.readParcelable(WanxiangSettlementCourseBean.class.getClassLoader());
    }
}
