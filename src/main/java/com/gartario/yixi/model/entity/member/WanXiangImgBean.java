/*
 * Holds three image strings, named back, front and join front, and parcels them as plain strings
 * so that WanXiangCardImgBean can carry it as a nested Parcelable. Each field is written and read
 * once, in a fixed order.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class WanXiangImgBean implements Parcelable {
    private String back_img;
    private String join_front_img;
    private String front_img;

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public String getJoin_front_img() {
        return join_front_img;
    }

    public void setJoin_front_img(String join_front_img) {
        this.join_front_img = join_front_img;
    }

    public String getFront_img() {
        return front_img;
    }

    public void setFront_img(String front_img) {
        this.front_img = front_img;
    }

    public WanXiangImgBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Back, join-front and front is the order the Parcel constructor reads too; any string may
        // be null, since writeString and readString carry null through unchanged.
        dest.writeString(back_img);
        dest.writeString(join_front_img);
        dest.writeString(front_img);
    }

    protected WanXiangImgBean(Parcel in) {
        back_img = in.readString();
        join_front_img = in.readString();
        front_img = in.readString();
    }

    public static final Creator<WanXiangImgBean> CREATOR = new Creator<WanXiangImgBean>() {
        @Override
        public WanXiangImgBean createFromParcel(Parcel in) {
            return new WanXiangImgBean(in);
        }

        @Override
        public WanXiangImgBean[] newArray(int size) {
            return new WanXiangImgBean[size];
        }
    };
}
