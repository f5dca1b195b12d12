/*
 * Aggregates a speaker, lists of other videos and recommendations, and a chapter into one
 * Parcelable detail object. Each nested part is parceled by its own class. They are written in the
 * order speaker, other videos, recommendations, chapter, and the constructor reads them back in
 * that same sequence.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartario.yixi.model.entity.home.SpeakerBean;

import java.util.List;

import lombok.Data;

@Data
public class WanXiangNewDetailBean implements Parcelable {

    private SpeakerBean speaker;
    private List<OtherWanxiangVideoBean> other_videos;
    private List<RecomWanxiangBean> recommend_wanxiang_lists;
    private WanxiangContentBean wanxiang_chapter;

    public WanXiangNewDetailBean() {
    }

    protected WanXiangNewDetailBean(Parcel in) {
        // Nested parcelables are loaded with their own class loader. Nulls written by
        // writeParcelable return as null.
        speaker = in.readParcelable(SpeakerBean.class.getClassLoader());
        // The typed lists rely on each element class exposing a CREATOR. A null list stays null
        // after reading.
        other_videos = in.createTypedArrayList(OtherWanxiangVideoBean.CREATOR);
        recommend_wanxiang_lists = in.createTypedArrayList(RecomWanxiangBean.CREATOR);
        wanxiang_chapter = in.readParcelable(WanxiangContentBean.class.getClassLoader());
    }

    public static final Creator<WanXiangNewDetailBean> CREATOR = new Creator<WanXiangNewDetailBean>() {
        @Override
        public WanXiangNewDetailBean createFromParcel(Parcel in) {
            return new WanXiangNewDetailBean(in);
        }

        @Override
        public WanXiangNewDetailBean[] newArray(int size) {
            return new WanXiangNewDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(speaker, flags);
        dest.writeTypedList(other_videos);
        dest.writeTypedList(recommend_wanxiang_lists);
        dest.writeParcelable(wanxiang_chapter, flags);
    }
}
