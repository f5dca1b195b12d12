/*
 * Wraps a list of year groups and parcels only that list. Each group is handed to its own
 * parceling, so a whole nested tree of groups, dates and screenings travels in one Parcel.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class NewSceneDateYearListBean implements Parcelable {
    private List<NewSceneDateYearBean> items;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public no-argument constructor for building the wrapper directly. The Parcel constructor is
     * reached through CREATOR.
     */
    public NewSceneDateYearListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
    }

    protected NewSceneDateYearListBean(Parcel in) {
        this.items = in.createTypedArrayList(NewSceneDateYearBean.CREATOR);
    }

    public static final Parcelable.Creator<NewSceneDateYearListBean> CREATOR = new Parcelable.Creator<NewSceneDateYearListBean>() {
        @Override
        public NewSceneDateYearListBean createFromParcel(Parcel source) {
            return new NewSceneDateYearListBean(source);
        }

        @Override
        public NewSceneDateYearListBean[] newArray(int size) {
            return new NewSceneDateYearListBean[size];
        }
    };
}
