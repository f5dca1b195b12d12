/*
 * Holds a list of CountryBaseBean entries so it can pass between Android components as a
 * Parcelable. writeToParcel writes the list with writeTypedList, and the Parcel constructor
 * rebuilds it through CountryBaseBean.CREATOR, so the two sides must stay paired.
 */
package com.gartario.yixi.model.entity.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class NationBaseBean implements Parcelable {
    private List<CountryBaseBean> items;

    public NationBaseBean() {
    }

    protected NationBaseBean(Parcel in) {
        // A null list written by writeTypedList reads back here as null, not as an empty list.
        items = in.createTypedArrayList(CountryBaseBean.CREATOR);
    }

    public static final Creator<NationBaseBean> CREATOR = new Creator<NationBaseBean>() {
        @Override
        public NationBaseBean createFromParcel(Parcel in) {
            return new NationBaseBean(in);
        }

        @Override
        public NationBaseBean[] newArray(int size) {
            return new NationBaseBean[size];
        }
    };

    public List<CountryBaseBean> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }
}
