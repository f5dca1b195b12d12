/*
 * Groups a quarter, a speaker, a WanxiangBean and a list of speaker videos into one Parcelable
 * object. The three single objects are written as nested Parcelables and the list as a typed list.
 * The Parcel constructor reads them back in the same order.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

import lombok.Data;

@Data
public class WanxiangSpeakerBean implements Parcelable {

    private WanxiangQuarterBean wanxiang_quarter;
    private SpeakerBean speaker;
    private WanxiangBean wanxiang;
    private List<SpeakerVideoBean> wanxiang_videos;

    public static final Creator<WanxiangSpeakerBean> CREATOR = new Creator<WanxiangSpeakerBean>() {
        @NonNull
        @Override
        public WanxiangSpeakerBean createFromParcel(Parcel in) {
            return new WanxiangSpeakerBean(in);
        }

        @NonNull
        @Override
        public WanxiangSpeakerBean[] newArray(int size) {
            return new WanxiangSpeakerBean[size];
        }
    };

    public WanxiangSpeakerBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeParcelable(this.wanxiang_quarter, i);
        parcel.writeParcelable(this.speaker, i);
        parcel.writeParcelable(this.wanxiang, i);
        // A typed list stores no class names, so the reader must supply SpeakerVideoBean.CREATOR
        // to rebuild the elements.
        parcel.writeTypedList(this.wanxiang_videos);
    }

    protected WanxiangSpeakerBean(@NonNull Parcel in) {
        // Reads in the same order that writeToParcel writes: quarter, speaker, wanxiang, then
        // videos.
        wanxiang_quarter = in.readParcelable(WanxiangQuarterBean.class.getClassLoader());
        speaker = in.readParcelable(SpeakerBean.class.getClassLoader());
        wanxiang = in.readParcelable(WanxiangBean.class.getClassLoader());
        wanxiang_videos = in.createTypedArrayList(SpeakerVideoBean.CREATOR);
    }
}
