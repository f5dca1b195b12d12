/*
 * Carries one quarter entry's display strings, an id and a nullable Integer pay type, and flattens
 * them into a Parcel for passing between Android components. It is also the element type that
 * WXBean parcels as a typed list, so the seven-field order shared by writeToParcel and the Parcel
 * constructor sets the layout of every element in that list. Adding a field means adding one write
 * and one read at matching positions in both methods, or every later field shifts on the receiving
 * side.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class WXQuartersBean implements Parcelable {
    /**
     * 导语
     */
    private String cover_intro;
    /**
     *  万象标题
     */
    private String periods_title;
    /**
     * 付费类型
     */
    private Integer pay_type;
    /**
     * 封面
     */
    private String cover;
    /**
     * 描述
     */
    private String quarter_intro;
    /**
     * Parceled sixth in both directions, between quarter_intro and id.
     */
    private String cover_title;
    /**
     * 万象id
     */
    private String id;

    public String getCover_intro() {
        return cover_intro;
    }

    public void setCover_intro(String cover_intro) {
        this.cover_intro = cover_intro;
    }

    public String getPeriods_title() {
        return periods_title;
    }

    public void setPeriods_title(String periods_title) {
        this.periods_title = periods_title;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getQuarter_intro() {
        return quarter_intro;
    }

    public void setQuarter_intro(String quarter_intro) {
        this.quarter_intro = quarter_intro;
    }

    public String getCover_title() {
        return cover_title;
    }

    public void setCover_title(String cover_title) {
        this.cover_title = cover_title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public WXQuartersBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover_intro);
        dest.writeString(this.periods_title);
        // writeValue, rather than writeInt, keeps a null pay_type intact; the constructor reads it
        // back with readValue and an Integer cast.
        dest.writeValue(this.pay_type);
        dest.writeString(this.cover);
        dest.writeString(this.quarter_intro);
        dest.writeString(this.cover_title);
        dest.writeString(this.id);
    }

    protected WXQuartersBean(Parcel in) {
        this.cover_intro = in.readString();
        this.periods_title = in.readString();
        this.pay_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cover = in.readString();
        this.quarter_intro = in.readString();
        this.cover_title = in.readString();
        this.id = in.readString();
    }

    /**
     * Both the framework and WXBean's createTypedArrayList call createFromParcel here; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<WXQuartersBean> CREATOR = new Creator<WXQuartersBean>() {
        @Override
        public WXQuartersBean createFromParcel(Parcel source) {
            return new WXQuartersBean(source);
        }

        @Override
        public WXQuartersBean[] newArray(int size) {
            return new WXQuartersBean[size];
        }
    };
}
