/*
 * Holds one video entry's four strings, a nullable Integer episode and an int type, and copies all
 * but the type into and out of an Android Parcel so instances can pass between components.
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order,
 * because a Parcel carries no field names. CREATOR is what the framework calls to rebuild an
 * instance on the receiving side.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class SpeakerVideoBean implements Parcelable {
    private String titlelanguage;
    private Integer episode;
    private String id;
    private String video_cover;
    private String title;

    /**
     * Neither written nor read by the parcel methods, so an unparceled copy holds this
     * initializer's 0, whatever the sender held.
     */
    private int wanxiangType = 0;

    public String getTitlelanguage() {
        return titlelanguage;
    }

    public void setTitlelanguage(String titlelanguage) {
        this.titlelanguage = titlelanguage;
    }

    public Integer getEpisode() {
        return episode;
    }

    public void setEpisode(Integer episode) {
        this.episode = episode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWanxiangType() {
        return wanxiangType;
    }

    public void setWanxiangType(int wanxiangType) {
        this.wanxiangType = wanxiangType;
    }

    public SpeakerVideoBean() {
    }

    protected SpeakerVideoBean(Parcel in) {
        titlelanguage = in.readString();
        // readValue pairs with writeValue below: the type tag it reads lets a null episode come
        // back as null.
        episode = (Integer) in.readValue(Integer.class.getClassLoader());
        id = in.readString();
        video_cover = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly; swapping two
        // writeString calls would not throw, it would silently swap the two fields on the
        // receiving side.
        dest.writeString(titlelanguage);
        dest.writeValue(episode);
        dest.writeString(id);
        dest.writeString(video_cover);
        dest.writeString(title);
    }

    @SuppressWarnings("unused")
    public static final Creator<SpeakerVideoBean> CREATOR = new Creator<SpeakerVideoBean>() {
        @Override
        public SpeakerVideoBean createFromParcel(Parcel in) {
            return new SpeakerVideoBean(in);
        }

        @Override
        public SpeakerVideoBean[] newArray(int size) {
            return new SpeakerVideoBean[size];
        }
    };
}
