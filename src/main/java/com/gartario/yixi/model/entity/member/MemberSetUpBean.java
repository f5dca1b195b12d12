/*
 * Holds the display data for one offer, passed through a Parcel: whether it is shown, its prices,
 * an intro and a title. The nullable is_show is written as a presence byte, followed by the int
 * only when it is present. The five strings then follow in a fixed order.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class MemberSetUpBean implements Parcelable {

    private Integer is_show; // 是否显示
    private String price; // 原价
    private String intro; // 说明
    private String title; // 主题

    private String comprehensive_price; // 综合原价
    private String comprehensive_discount_price; // 综合优惠价格

    public MemberSetUpBean(){

    }

    protected MemberSetUpBean(Parcel in) {
        // A 0 byte means is_show was null when written, so no int follows. Any other byte means
        // the next int is its value.
        if (in.readByte() == 0) {
            is_show = null;
        } else {
            is_show = in.readInt();
        }
        price = in.readString();
        intro = in.readString();
        title = in.readString();
        comprehensive_price = in.readString();
        comprehensive_discount_price = in.readString();
    }

    public static final Creator<MemberSetUpBean> CREATOR = new Creator<MemberSetUpBean>() {
        @Override
        public MemberSetUpBean createFromParcel(Parcel in) {
            return new MemberSetUpBean(in);
        }

        @Override
        public MemberSetUpBean[] newArray(int size) {
            return new MemberSetUpBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte lets null survive the round trip, since writeInt cannot carry null. For
        // example, is_show = 1 writes byte 1 then int 1, while null writes only byte 0.
        if (is_show == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_show);
        }
        dest.writeString(price);
        dest.writeString(intro);
        dest.writeString(title);
        dest.writeString(comprehensive_price);
        dest.writeString(comprehensive_discount_price);
    }
}
