/*
 * Holds four nullable strings for one item, its extra info, cover, video and course intro, and
 * copies them into and out of a Parcel so that instances can pass between Android components. The
 * four writes and four reads run in the same order, and that order alone ties each string to its
 * field on the receiving side.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class WanxiangBean implements Parcelable {
    /**
     * 万象额外信息
     */
    private String other_course_info;
    /**
     * cover Image
     */
    private String cover;
    /**
     * video
     */
    private String video;
    /**
     * 基础信息
     */
    private String course_intro;

    public String getOther_course_info() {
        return other_course_info;
    }

    public void setOther_course_info(String other_course_info) {
        this.other_course_info = other_course_info;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCourse_intro() {
        return course_intro;
    }

    public void setCourse_intro(String course_intro) {
        this.course_intro = course_intro;
    }

    public WanxiangBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is other_course_info, cover, video, course_intro; the constructor must read in
        // this same order, since a mismatch would not throw but would put one string into another
        // field.
        dest.writeString(other_course_info);
        dest.writeString(cover);
        dest.writeString(video);
        dest.writeString(course_intro);
    }

    protected WanxiangBean(Parcel in) {
        other_course_info = in.readString();
        cover = in.readString();
        video = in.readString();
        course_intro = in.readString();
    }

    /**
     * The framework calls createFromParcel to rebuild a bean from its four strings; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<WanxiangBean> CREATOR = new Creator<WanxiangBean>() {
        @Override
        public WanxiangBean createFromParcel(Parcel in) {
            return new WanxiangBean(in);
        }

        @Override
        public WanxiangBean[] newArray(int size) {
            return new WanxiangBean[size];
        }
    };
}
