/*
 * Wraps a single content string so it can travel in a Parcel: writeToParcel writes it, and CREATOR
 * rebuilds a record by reading it back through the protected constructor.
 */
package com.gartario.yixi.model.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 通用实体记录
 */
@Data
public class CommonRecord implements Parcelable {

    private String content;

    public CommonRecord() {
    }

    /**
     * Must read in the same order writeToParcel writes; here that is only content.
     */
    protected CommonRecord(Parcel in) {
        content = in.readString();
    }

    public static final Creator<CommonRecord> CREATOR = new Creator<CommonRecord>() {
        @Override
        public CommonRecord createFromParcel(Parcel in) {
            return new CommonRecord(in);
        }

        @Override
        public CommonRecord[] newArray(int size) {
            return new CommonRecord[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
