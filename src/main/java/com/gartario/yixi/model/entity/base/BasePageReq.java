/*
 * Carries a page number and page size and makes them Parcelable so they can pass between Android
 * components.
 */
package com.gartario.yixi.model.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class BasePageReq implements Parcelable {
    private Integer pageNum;
    private Integer pageSize;

    public static final Creator<BasePageReq> CREATOR = new Creator<BasePageReq>() {
        @Override
        public BasePageReq createFromParcel(Parcel in) {
            return new BasePageReq(in);
        }

        @Override
        public BasePageReq[] newArray(int size) {
            return new BasePageReq[size];
        }
    };

    public BasePageReq() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null values, and the Parcel constructor must read them back in this
        // same order, pageNum first.
        dest.writeValue(pageNum);
        dest.writeValue(pageSize);
    }

    protected BasePageReq(Parcel in) {
        pageNum = (Integer) in.readValue(Integer.class.getClassLoader());
        pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
    }

}
