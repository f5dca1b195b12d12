/*
 * Wraps one WanxiangValueBean in the wanxiang_basic field and parcels it as a nested Parcelable,
 * so that class's own writeToParcel and CREATOR decide how the value itself is laid out.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class WanxiangBasicBean implements Parcelable {
    private WanxiangValueBean wanxiang_basic;

    public WanxiangValueBean getWanxiang_basic() {
        return wanxiang_basic;
    }

    public void setWanxiang_basic(WanxiangValueBean wanxiang_basic) {
        this.wanxiang_basic = wanxiang_basic;
    }

    public WanxiangBasicBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(wanxiang_basic, flags);
    }

    protected WanxiangBasicBean(Parcel in) {
        // The class loader passed here is the one used to resolve the class name that
        // writeParcelable stored; if wanxiang_basic was null when written, null is returned.
        wanxiang_basic = in.readParcelable(WanxiangValueBean.class.getClassLoader());
    }

    public static final Creator<WanxiangBasicBean> CREATOR = new Creator<WanxiangBasicBean>() {
        @Override
        public WanxiangBasicBean createFromParcel(Parcel in) {
            return new WanxiangBasicBean(in);
        }

        @Override
        public WanxiangBasicBean[] newArray(int size) {
            return new WanxiangBasicBean[size];
        }
    };
}
