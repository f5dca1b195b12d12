/*
 * Wraps a list of WXQuartersBean entries and parcels it by handing each element to that class's
 * own writeToParcel and CREATOR, so WXQuartersBean's field order sets the layout of every element.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class WXBean implements Parcelable {
    private List<WXQuartersBean> wanxiang_quarters;

    public List<WXQuartersBean> getWanxiang_quarters() {
        return wanxiang_quarters;
    }

    public void setWanxiang_quarters(List<WXQuartersBean> wanxiang_quarters) {
        this.wanxiang_quarters = wanxiang_quarters;
    }

    public WXBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each element; a null list is written as
        // a count of -1, which createTypedArrayList reads back as null rather than as an empty
        // list.
        dest.writeTypedList(wanxiang_quarters);
    }

    protected WXBean(Parcel in) {
        wanxiang_quarters = in.createTypedArrayList(WXQuartersBean.CREATOR);
    }

    public static final Creator<WXBean> CREATOR = new Creator<WXBean>() {
        @Override
        public WXBean createFromParcel(Parcel in) {
            return new WXBean(in);
        }

        @Override
        public WXBean[] newArray(int size) {
            return new WXBean[size];
        }
    };
}
