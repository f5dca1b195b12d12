/*
 * Summarizes a settlement with a purchase flag, a list of WanxiangSettlementContentBean items in
 * conntent, total and member prices, and a title, all serialized through an Android Parcel. The
 * Parcel constructor must consume fields in exactly the order writeToParcel emits them:
 * already_bought, conntent, total_price, member_price, title.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WanxiangSettlementBean implements Parcelable {

    private Integer already_bought;
    private List<WanxiangSettlementContentBean> conntent;
    private Float total_price;
    private Float member_price;
    private String title;

    /**
     * Nullable numbers use a presence byte: 0 leaves the field null, and otherwise the int or
     * float that follows is read. For example, a total_price of 0.0f still writes byte 1 then 0.0,
     * so zero and null stay distinct.
     */
    protected WanxiangSettlementBean(Parcel in) {
        if (in.readByte() == 0) {
            already_bought = null;
        } else {
            already_bought = in.readInt();
        }
        conntent = in.createTypedArrayList(WanxiangSettlementContentBean.CREATOR);
        if (in.readByte() == 0) {
            total_price = null;
        } else {
            total_price = in.readFloat();
        }
        if (in.readByte() == 0) {
            member_price = null;
        } else {
            member_price = in.readFloat();
        }
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (already_bought == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(already_bought);
        }
        // Each list element is written through WanxiangSettlementContentBean's writeToParcel and
        // read back through its CREATOR.
        dest.writeTypedList(conntent);
        if (total_price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(total_price);
        }
        if (member_price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(member_price);
        }
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WanxiangSettlementBean> CREATOR = new Creator<WanxiangSettlementBean>() {
        @Override
        public WanxiangSettlementBean createFromParcel(Parcel in) {
            return new WanxiangSettlementBean(in);
        }

        @Override
        public WanxiangSettlementBean[] newArray(int size) {
            return new WanxiangSettlementBean[size];
        }
    };
}
