/*
 * Two-string parcelable. The Parcel constructor and writeToParcel handle url and then progress,
 * and CREATOR rebuilds instances from that order.
 */
package com.gartario.yixi.model.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 缓存下载进度：下载地址与进度文字（经 RxBus 发给列表）
 */
@Data
public class UpdateLoading implements Parcelable {
    private String url;
    private String progress;

    public UpdateLoading() {
    }

    /**
     * Read order must stay url then progress to match writeToParcel.
     */
    protected UpdateLoading(Parcel in) {
        url = in.readString();
        progress = in.readString();
    }

    public static final Creator<UpdateLoading> CREATOR = new Creator<UpdateLoading>() {
        @Override
        public UpdateLoading createFromParcel(Parcel in) {
            return new UpdateLoading(in);
        }

        @Override
        public UpdateLoading[] newArray(int size) {
            return new UpdateLoading[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so describeContents returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(progress);
    }
}
