/*
 * Carries an error code and message pair as a Parcelable. Both are kept as strings and are
 * written, then read, in the same order.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class TopResult implements Parcelable {

    private String error_code;
    private String error_msg;

    public TopResult() {
    }

    protected TopResult(Parcel in) {
        // The order must match writeToParcel: code first, then message. Swapping either side would
        // exchange the two values.
        error_code = in.readString();
        error_msg = in.readString();
    }

    public static final Creator<TopResult> CREATOR = new Creator<TopResult>() {
        @Override
        public TopResult createFromParcel(Parcel in) {
            return new TopResult(in);
        }

        @Override
        public TopResult[] newArray(int size) {
            return new TopResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error_code);
        dest.writeString(error_msg);
    }
}
