/*
 * Holds text fields, a member price and video details (a list of VideoBean plus duration and cover
 * strings), and makes them Parcelable. Strings and the video list use dedicated Parcel calls,
 * while the nullable member_price goes through writeValue. The Parcel constructor reads all eight
 * fields in the same order they are written.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.gartario.yixi.model.entity.content.VideoBean;

import java.util.List;

import lombok.Data;

@Data
public class WanxiangValueBean implements Parcelable {

    private String buying_tips;
    private String description;
    private List<VideoBean> video_url;
    private String title;
    private Double member_price;
    private String video_duration;
    private String video_cover;
    private String wanxiang_intro;

    public static final Creator<WanxiangValueBean> CREATOR = new Creator<WanxiangValueBean>() {
        @NonNull
        @Override
        public WanxiangValueBean createFromParcel(Parcel in) {
            return new WanxiangValueBean(in);
        }

        @NonNull
        @Override
        public WanxiangValueBean[] newArray(int size) {
            return new WanxiangValueBean[size];
        }
    };

    public WanxiangValueBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.buying_tips);
        parcel.writeString(this.description);
        parcel.writeTypedList(this.video_url);
        parcel.writeString(this.title);
        // writeValue adds a type tag, so both a null price and a Double round-trip without a
        // separate presence byte.
        parcel.writeValue(this.member_price);
        parcel.writeString(this.video_duration);
        parcel.writeString(this.video_cover);
        parcel.writeString(this.wanxiang_intro);
    }

    protected WanxiangValueBean(@NonNull Parcel in) {
        buying_tips = in.readString();
        description = in.readString();
        // Needs VideoBean.CREATOR because a typed list carries no class name for each element.
        video_url = in.createTypedArrayList(VideoBean.CREATOR);
        title = in.readString();
        // readValue returns Object, so the result is cast to Double; it gives null when null was
        // written.
        member_price = (Double) in.readValue(Double.class.getClassLoader());
        video_duration = in.readString();
        video_cover = in.readString();
        wanxiang_intro = in.readString();
    }
}
