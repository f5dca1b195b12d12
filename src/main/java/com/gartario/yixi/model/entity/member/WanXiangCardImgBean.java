/*
 * Wraps a single WanXiangImgBean and parcels it as a nested Parcelable, so the layout of the image
 * fields lives entirely in that class.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class WanXiangCardImgBean implements Parcelable {
    private WanXiangImgBean imgs;

    public WanXiangImgBean getImgs() {
        return imgs;
    }

    public void setImgs(WanXiangImgBean imgs) {
        this.imgs = imgs;
    }

    public WanXiangCardImgBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the object's own fields;
        // readParcelable resolves that name and its CREATOR through the given class loader, and a
        // null imgs comes back as null.
        dest.writeParcelable(imgs, flags);
    }

    protected WanXiangCardImgBean(Parcel in) {
        imgs = in.readParcelable(WanXiangImgBean.class.getClassLoader());
    }

    public static final Creator<WanXiangCardImgBean> CREATOR = new Creator<WanXiangCardImgBean>() {
        @Override
        public WanXiangCardImgBean createFromParcel(Parcel in) {
            return new WanXiangCardImgBean(in);
        }

        @Override
        public WanXiangCardImgBean[] newArray(int size) {
            return new WanXiangCardImgBean[size];
        }
    };
}
