/*
 * Wraps a single BindInfoBean so it can travel in a Parcel, leaving the nested object's encoding
 * to that class's own writeToParcel and CREATOR.
 */
package com.gartario.yixi.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class BindBean implements Parcelable {

    private BindInfoBean info;

    public BindBean() {
    }

    protected BindBean(Parcel in) {
        // Passing BindInfoBean's class loader lets the Parcel find its CREATOR; a null info
        // written by writeParcelable reads back as null.
        info = in.readParcelable(BindInfoBean .class.getClassLoader());
    }

    public static final Creator<BindBean> CREATOR = new Creator<BindBean>() {
        @Override
        public BindBean createFromParcel(Parcel in) {
            return new BindBean(in);
        }

        @Override
        public BindBean[] newArray(int size) {
            return new BindBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
    }
}
