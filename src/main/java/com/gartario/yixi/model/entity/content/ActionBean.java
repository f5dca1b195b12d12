/*
 * Carries one id string across a Parcel, with Lombok generating accessors, equals, hashCode and
 * toString; CREATOR calls the protected constructor, which reads back the string writeToParcel
 * wrote.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import lombok.Data;

@Data
public class ActionBean implements Parcelable {

    String id;

    public ActionBean() {
    }

    protected ActionBean(Parcel in) {
        id = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, so renaming it
     * breaks reading ActionBean back.
     */
    public static final Creator<ActionBean> CREATOR = new Creator<ActionBean>() {
        @Override
        public ActionBean createFromParcel(Parcel in) {
            return new ActionBean(in);
        }

        @Override
        public ActionBean[] newArray(int size) {
            return new ActionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
    }
}
