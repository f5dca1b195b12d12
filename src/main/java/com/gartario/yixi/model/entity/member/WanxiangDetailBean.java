/*
 * Holds a single WanxiangSpeakerBean and carries it across Android Parcels. Lombok supplies the
 * no-argument constructor and accessors, and the Parcel constructor and writeToParcel form a
 * matched pair.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WanxiangDetailBean implements Parcelable {

    private WanxiangSpeakerBean wanxiang_speaker;

    /**
     * Reads the nested bean with WanxiangSpeakerBean's class loader so the Parcel can instantiate
     * that type; a null written by writeToParcel comes back as null.
     */
    protected WanxiangDetailBean(Parcel in) {
        wanxiang_speaker = in.readParcelable(WanxiangSpeakerBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(wanxiang_speaker, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WanxiangDetailBean> CREATOR = new Creator<WanxiangDetailBean>() {
        @Override
        public WanxiangDetailBean createFromParcel(Parcel in) {
            return new WanxiangDetailBean(in);
        }

        @Override
        public WanxiangDetailBean[] newArray(int size) {
            return new WanxiangDetailBean[size];
        }
    };
}
