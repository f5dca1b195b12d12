/*
 * Wraps a single WanXiangNewDetailBean so the whole detail payload can be passed as a Parcelable,
 * with Lombok supplying the accessors.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 万象详情基本信息
 */
@Data
public class WanxiangDetailBaseBean implements Parcelable {
    //万象讲者信息
    private WanXiangNewDetailBean wanxiang_speaker;

    public void setWanxiang_speaker(WanXiangNewDetailBean wanxiang_speaker) {
        this.wanxiang_speaker = wanxiang_speaker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the nested object's class name before its fields, so a null value
        // is also written and comes back as null.
        parcel.writeParcelable(this.wanxiang_speaker, i);
    }

    public WanxiangDetailBaseBean() {
    }

    protected WanxiangDetailBaseBean(Parcel parcel) {
        // The class loader of WanXiangNewDetailBean is passed so the stored class name can be
        // resolved when reading.
        this.wanxiang_speaker = parcel.readParcelable(WanXiangNewDetailBean.class.getClassLoader());
    }

    public static final Creator<WanxiangDetailBaseBean> CREATOR = new Creator<WanxiangDetailBaseBean>() {
        @Override
        public WanxiangDetailBaseBean createFromParcel(Parcel source) {
            return new WanxiangDetailBaseBean(source);
        }

        @Override
        public WanxiangDetailBaseBean[] newArray(int size) {
            return new WanxiangDetailBaseBean[size];
        }
    };
}
