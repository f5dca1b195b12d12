/*
 * Pairs a diff string with a list of CountryBean entries and makes the pair Parcelable, with
 * Lombok supplying accessors. The constructor reads the string and then the typed list, matching
 * the order used by writeToParcel.
 */
package com.gartario.yixi.model.entity.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class CountryBaseBean implements Parcelable {
    private String diff;
    private List<CountryBean> countrys;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.diff);
        // writeTypedList writes elements without class names, so reading depends on
        // CountryBean.CREATOR; a null list is read back as null.
        dest.writeTypedList(this.countrys);
    }

    public CountryBaseBean() {
    }

    protected CountryBaseBean(Parcel in) {
        this.diff = in.readString();
        this.countrys = in.createTypedArrayList(CountryBean.CREATOR);
    }

    public static final Parcelable.Creator<CountryBaseBean> CREATOR = new Parcelable.Creator<CountryBaseBean>() {
        @Override
        public CountryBaseBean createFromParcel(Parcel source) {
            return new CountryBaseBean(source);
        }

        @Override
        public CountryBaseBean[] newArray(int size) {
            return new CountryBaseBean[size];
        }
    };
}
