/*
 * A Parcelable pair of code and name strings with Lombok accessors; the writer and the Parcel
 * constructor both handle code before name, and CREATOR rebuilds each element for
 * CountryBaseBean's typed list.
 */
package com.gartario.yixi.model.entity.login;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CountryBean implements Parcelable {
    private String code;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    public CountryBean() {
    }

    /**
     * Keep code before name to match the writer; both are plain strings, so a swap would pass
     * silently.
     */
    protected CountryBean(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CountryBean> CREATOR = new Parcelable.Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel source) {
            return new CountryBean(source);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };
}
