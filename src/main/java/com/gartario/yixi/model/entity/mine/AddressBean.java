/*
 * Holds one address record as seven strings and lets Android pass it between components through a
 * Parcel. Lombok's @Data generates the getters, setters, equals, hashCode and toString.
 * writeToParcel writes the fields, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package com.gartario.yixi.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AddressBean implements Parcelable {
    private String province;
    private String city;
    private String address_id;
    private String name;
    private String district;
    private String mobile;
    private String address;

    public AddressBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * alone would shift every value into the wrong field.
     */
    protected AddressBean(Parcel in) {
        province = in.readString();
        city = in.readString();
        address_id = in.readString();
        name = in.readString();
        district = in.readString();
        mobile = in.readString();
        address = in.readString();
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(address_id);
        dest.writeString(name);
        dest.writeString(district);
        dest.writeString(mobile);
        dest.writeString(address);
    }
}
