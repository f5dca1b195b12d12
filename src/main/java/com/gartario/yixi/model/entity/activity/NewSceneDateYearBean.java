/*
 * Groups scene date entries under a name and parcels them as a typed list followed by the name
 * string. The constructor reads them back in that order, building each entry through
 * NewSceneDateBean.CREATOR.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class NewSceneDateYearBean implements Parcelable {
    private List<NewSceneDateBean> items;
    private String name;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
        dest.writeString(this.name);
    }

    protected NewSceneDateYearBean(Parcel in) {
        // The list must be read before the name because writeToParcel writes it first.
        this.items = in.createTypedArrayList(NewSceneDateBean.CREATOR);
        this.name = in.readString();
    }

    public static final Parcelable.Creator<NewSceneDateYearBean> CREATOR = new Parcelable.Creator<NewSceneDateYearBean>() {
        @Override
        public NewSceneDateYearBean createFromParcel(Parcel source) {
            return new NewSceneDateYearBean(source);
        }

        @Override
        public NewSceneDateYearBean[] newArray(int size) {
            return new NewSceneDateYearBean[size];
        }
    };
}
