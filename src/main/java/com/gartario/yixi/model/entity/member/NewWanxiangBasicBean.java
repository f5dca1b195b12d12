/*
 * Wraps a single NewWanxiangBean under wanxiang_speaker and makes it Parcelable by writing and
 * reading the nested bean as a whole.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class NewWanxiangBasicBean implements Parcelable {

    private NewWanxiangBean wanxiang_speaker;

    public NewWanxiangBasicBean(){

    }

    protected NewWanxiangBasicBean(Parcel in) {
        // This uses NewWanxiangBean's class loader so the nested object can be recreated. A null
        // field written by writeParcelable reads back as null.
        wanxiang_speaker = in.readParcelable(NewWanxiangBean.class.getClassLoader());
    }

    public static final Creator<NewWanxiangBasicBean> CREATOR = new Creator<NewWanxiangBasicBean>() {
        @Override
        public NewWanxiangBasicBean createFromParcel(Parcel in) {
            return new NewWanxiangBasicBean(in);
        }

        @Override
        public NewWanxiangBasicBean[] newArray(int size) {
            return new NewWanxiangBasicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on unchanged, so the nested bean receives the same write options as
        // this wrapper.
        dest.writeParcelable(wanxiang_speaker, flags);
    }
}
