/*
 * Bundles a list of RecomSpeechBean and a list of SpeechContentBean so both travel together as a
 * Parcelable, with Lombok supplying the accessors. writeToParcel writes the two lists in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * 指涯详情
 */
@Data
public class ZhiyaDetailBean implements Parcelable {
    //推荐指涯列表
    private List<RecomSpeechBean> recommend_zhiya_lists;
    //列表数据
    private List<SpeechContentBean> items;

    public ZhiyaDetailBean() {
    }

    public void setItems(List<SpeechContentBean> items) {
        this.items = items;
    }

    public void setRecommend_zhiya_lists(List<RecomSpeechBean> recommend_zhiya_lists) {
        this.recommend_zhiya_lists = recommend_zhiya_lists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // recommend_zhiya_lists must stay first, because the Parcel constructor reads the lists by
        // position, not by name.
        parcel.writeTypedList(this.recommend_zhiya_lists);
        parcel.writeTypedList(this.items);
    }

    protected ZhiyaDetailBean(Parcel parcel) {
        this.recommend_zhiya_lists = parcel.createTypedArrayList(RecomSpeechBean.CREATOR);
        // Each list is rebuilt with its element type's CREATOR. A list that was written as null
        // comes back null rather than empty.
        this.items = parcel.createTypedArrayList(SpeechContentBean.CREATOR);
    }

    public static final Parcelable.Creator<ZhiyaDetailBean> CREATOR = new Parcelable.Creator<ZhiyaDetailBean>() {
        @Override
        public ZhiyaDetailBean createFromParcel(Parcel source) {
            return new ZhiyaDetailBean(source);
        }

        @Override
        public ZhiyaDetailBean[] newArray(int size) {
            return new ZhiyaDetailBean[size];
        }
    };
}
