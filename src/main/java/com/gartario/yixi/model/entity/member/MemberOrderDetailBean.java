/*
 * Wraps one MemberOrderBean so it can travel in a Parcel. writeToParcel hands the nested object to
 * writeParcelable, and the Parcel constructor reads it back using MemberOrderBean's class loader.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class MemberOrderDetailBean implements Parcelable {

    private MemberOrderBean order;

    public MemberOrderDetailBean(){

    }

    protected MemberOrderDetailBean(Parcel in) {
        // The class loader lets the nested type be found while unparcelling, and a null order
        // written by writeParcelable reads back as null.
        order = in.readParcelable(MemberOrderBean.class.getClassLoader());
    }

    public static final Creator<MemberOrderDetailBean> CREATOR = new Creator<MemberOrderDetailBean>() {
        @Override
        public MemberOrderDetailBean createFromParcel(Parcel in) {
            return new MemberOrderDetailBean(in);
        }

        @Override
        public MemberOrderDetailBean[] newArray(int size) {
            return new MemberOrderDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
    }
}
