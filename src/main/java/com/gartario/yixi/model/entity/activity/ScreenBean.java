/*
 * Pairs a payment title with a list of screening items and parcels the title before the list. The
 * Parcel constructor reads them back in that order, building each item through
 * ScreenItemBean.CREATOR.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class ScreenBean implements Parcelable {
    private String pay_title;
    private List<ScreenItemBean> screenings;


    @Override
    public int describeContents() {
        return 0;
    }

    public ScreenBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pay_title);
        // Each ScreenItemBean is parcelled through its own writeToParcel, and a null list is
        // written as length -1 and read back as null.
        dest.writeTypedList(this.screenings);
    }

    protected ScreenBean(Parcel in) {
        this.pay_title = in.readString();
        this.screenings = in.createTypedArrayList(ScreenItemBean.CREATOR);
    }

    public static final Parcelable.Creator<ScreenBean> CREATOR = new Parcelable.Creator<ScreenBean>() {
        @Override
        public ScreenBean createFromParcel(Parcel source) {
            return new ScreenBean(source);
        }

        @Override
        public ScreenBean[] newArray(int size) {
            return new ScreenBean[size];
        }
    };
}
