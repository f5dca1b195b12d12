/*
 * One entry carrying a title, speaker, activity type, address and city, and a list of screenings,
 * which can be passed between Android components as a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same fixed order, because a Parcel has no field names.
 * Each nullable Integer is written as a presence byte (0 for null, 1 for present) followed by the
 * int only when present. The screening list is nested through ShangXinScreening's own
 * writeToParcel and CREATOR.
 */
package com.gartario.yixi.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields, but not the
 * Parcel code, so a new field also needs a matching write step and read step below.
 */
@Data
public class ShangXinBean implements Parcelable {
    private String titlelanguage;
    private String title;
    private String created_time;
    private String speaker_intro;
    private String created;
    private Integer type;
    private Integer id;
    private String video_cover;
    private String speaker_name;
    private Integer activity_type;
    private String activity_address;
    private String activity_city;
    private List<ShangXinScreening> screening_infos;

    public ShangXinBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later read onto the wrong data.
     */
    protected ShangXinBean(Parcel in) {
        titlelanguage = in.readString();
        title = in.readString();
        created_time = in.readString();
        speaker_intro = in.readString();
        created = in.readString();
        // Example: a null type was written as the single byte 0 with no int, so reading an int
        // without checking the byte would consume the bytes of created's successor, video_cover.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        video_cover = in.readString();
        speaker_name = in.readString();
        if (in.readByte() == 0) {
            activity_type = null;
        } else {
            activity_type = in.readInt();
        }
        activity_address = in.readString();
        activity_city = in.readString();
        // A null list was written with length -1 by writeTypedList and comes back as null here,
        // not as an empty list.
        screening_infos = in.createTypedArrayList(ShangXinScreening.CREATOR);
    }

    /**
     * Parcelable types need this static CREATOR so the framework can rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<ShangXinBean> CREATOR = new Creator<ShangXinBean>() {
        @Override
        public ShangXinBean createFromParcel(Parcel in) {
            return new ShangXinBean(in);
        }

        @Override
        public ShangXinBean[] newArray(int size) {
            return new ShangXinBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titlelanguage);
        dest.writeString(title);
        dest.writeString(created_time);
        dest.writeString(speaker_intro);
        dest.writeString(created);
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(video_cover);
        dest.writeString(speaker_name);
        if (activity_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(activity_type);
        }
        dest.writeString(activity_address);
        dest.writeString(activity_city);
        // Each screening is written with its own writeToParcel, so its field order is defined in
        // ShangXinScreening.
        dest.writeTypedList(screening_infos);
    }
}
