/*
 * Describes one named screening whose begin and end times are kept as strings, and parcels the
 * three strings in the order end time, begin time, name.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class NewSceneScreen implements Parcelable {
    private String end_time;
    private String begin_time;
    private String name;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.end_time);
        dest.writeString(this.begin_time);
        dest.writeString(this.name);
    }

    /**
     * Reads end_time before begin_time to match writeToParcel. Both are strings, so swapping the
     * order on one side would exchange the two times without any error.
     */
    protected NewSceneScreen(Parcel in) {
        this.end_time = in.readString();
        this.begin_time = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<NewSceneScreen> CREATOR = new Parcelable.Creator<NewSceneScreen>() {
        @Override
        public NewSceneScreen createFromParcel(Parcel source) {
            return new NewSceneScreen(source);
        }

        @Override
        public NewSceneScreen[] newArray(int size) {
            return new NewSceneScreen[size];
        }
    };
}
