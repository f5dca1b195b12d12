/*
 * Carries two strings, delivery and express_num, and writes them to and reads them from a Parcel
 * so the object can be passed between Android components.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class MemberOrderExpress implements Parcelable {

    private String delivery;
    private String express_num;

    public MemberOrderExpress(){

    }

    /**
     * The strings are read in the order writeToParcel writes them, delivery first and then
     * express_num. Swapping one side alone would silently swap the two values.
     */
    protected MemberOrderExpress(Parcel in) {
        delivery = in.readString();
        express_num = in.readString();
    }

    public static final Creator<MemberOrderExpress> CREATOR = new Creator<MemberOrderExpress>() {
        @Override
        public MemberOrderExpress createFromParcel(Parcel in) {
            return new MemberOrderExpress(in);
        }

        @Override
        public MemberOrderExpress[] newArray(int size) {
            return new MemberOrderExpress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(delivery);
        dest.writeString(express_num);
    }
}
