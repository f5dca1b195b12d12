/*
 * Carries one scene's details, including status, city, intro, screenings, title, date, type,
 * covers, id and icon, and moves them through an Android Parcel. writeToParcel and the Parcel
 * constructor handle the same fields in the same order. Each nullable Integer travels as a
 * presence byte, followed by its value only when it is present.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class NewSceneDateBean implements Parcelable {
    private Integer status;
    private String city;
    private String intro;
    /**
     * Written with writeTypedList and rebuilt through NewSceneScreen.CREATOR, so each element is
     * parcelled by its own class; a null list is written as length -1 and comes back null.
     */
    private List<NewSceneScreen> screening_infos;
    /**
     * 标题
     */
    private String title;
    private String date;
    private Integer type;
    /**
     * 封面
     */
    private String cover;
    /**
     * 新封面
     */
    private String new_cover;
    private Integer id;
    /**
     * 场景icon
     */
    private String icon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes before the int. A status of 7 writes byte 1 and then 7, while null
        // writes only byte 0, so the reader can restore null rather than 0.
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
        dest.writeString(this.city);
        dest.writeString(this.intro);
        dest.writeTypedList(screening_infos);
        dest.writeString(this.title);
        dest.writeString(this.date);
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        dest.writeString(this.cover);
        dest.writeString(this.new_cover);
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.icon);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only would shift every later read.
     */
    protected NewSceneDateBean(Parcel in) {
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
        this.city = in.readString();
        this.intro = in.readString();
        screening_infos = in.createTypedArrayList(NewSceneScreen.CREATOR);
        this.title = in.readString();
        this.date = in.readString();
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
        this.cover = in.readString();
        this.new_cover = in.readString();
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<NewSceneDateBean> CREATOR = new Parcelable.Creator<NewSceneDateBean>() {
        @Override
        public NewSceneDateBean createFromParcel(Parcel source) {
            return new NewSceneDateBean(source);
        }

        @Override
        public NewSceneDateBean[] newArray(int size) {
            return new NewSceneDateBean[size];
        }
    };

}
