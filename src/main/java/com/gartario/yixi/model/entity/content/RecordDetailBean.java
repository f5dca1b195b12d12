/*
 * Bundles one SpeechContentBean with a list of RecomSpeechBean items and passes both through an
 * Android Parcel, record first and then the list.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class RecordDetailBean implements Parcelable{

    private SpeechContentBean record;
    private List<RecomSpeechBean> recommend_lists;

    public RecordDetailBean() {
    }

    protected RecordDetailBean(Parcel in) {
        record = in.readParcelable(SpeechContentBean.class.getClassLoader());
        // createTypedArrayList uses RecomSpeechBean.CREATOR without per-item class names, matching
        // writeTypedList. A null list is written as length -1 and read back as null, while an
        // empty list stays empty.
        recommend_lists = in.createTypedArrayList(RecomSpeechBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(record, flags);
        dest.writeTypedList(recommend_lists);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordDetailBean> CREATOR = new Creator<RecordDetailBean>() {
        @Override
        public RecordDetailBean createFromParcel(Parcel in) {
            return new RecordDetailBean(in);
        }

        @Override
        public RecordDetailBean[] newArray(int size) {
            return new RecordDetailBean[size];
        }
    };
}
