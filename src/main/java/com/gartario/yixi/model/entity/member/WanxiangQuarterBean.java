/*
 * Wraps a single nullable Double price for passing through an Android Parcel.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WanxiangQuarterBean implements Parcelable {

    private Double price;

    /**
     * readValue returns the object that writeValue stored along with a type tag, so a null price
     * comes back as null without a separate flag byte; the result is cast back to Double.
     */
    protected WanxiangQuarterBean(Parcel in) {
        price = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WanxiangQuarterBean> CREATOR = new Creator<WanxiangQuarterBean>() {
        @Override
        public WanxiangQuarterBean createFromParcel(Parcel in) {
            return new WanxiangQuarterBean(in);
        }

        @Override
        public WanxiangQuarterBean[] newArray(int size) {
            return new WanxiangQuarterBean[size];
        }
    };
}
