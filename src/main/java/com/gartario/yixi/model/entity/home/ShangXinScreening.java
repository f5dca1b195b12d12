/*
 * One screening, held as a name plus begin and end date and time strings, made parcelable so it
 * can travel inside ShangXinBean's typed list. All five fields are plain strings, so no null flags
 * are needed.
 */
package com.gartario.yixi.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class ShangXinScreening implements Parcelable {
    private String begin_time; // 放映时间
    private String begin_date;
    private String end_time;
    private String end_date;
    private String name;

    public ShangXinScreening() {
    }

    /**
     * The read order here must mirror writeToParcel exactly; for example, swapping begin_date and
     * begin_time on one side silently exchanges their values.
     */
    protected ShangXinScreening(Parcel in) {
        begin_time = in.readString();
        begin_date = in.readString();
        end_time = in.readString();
        end_date = in.readString();
        name = in.readString();
    }

    public static final Creator<ShangXinScreening> CREATOR = new Creator<ShangXinScreening>() {
        @Override
        public ShangXinScreening createFromParcel(Parcel in) {
            return new ShangXinScreening(in);
        }

        @Override
        public ShangXinScreening[] newArray(int size) {
            return new ShangXinScreening[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed because writeString encodes null itself.
        dest.writeString(begin_time);
        dest.writeString(begin_date);
        dest.writeString(end_time);
        dest.writeString(end_date);
        dest.writeString(name);
    }
}
