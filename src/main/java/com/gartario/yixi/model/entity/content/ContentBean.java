/*
 * Bundles a content page, made up of its comment count, the speech itself and the recommended
 * speeches, as a Parcelable. Nested objects are written through their own Parcelable code, so this
 * class only fixes the order: count, then speech, then list.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * Description:内容页面数据实体类
 */
@Data
public class ContentBean implements Parcelable {

    private Integer comment_count;
    private SpeechContentBean speech;
    private List<RecomSpeechBean> recommend_speeches;

    public ContentBean() {
    }

    protected ContentBean(Parcel in) {
        comment_count = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader lets the Parcel instantiate the class named in the stream, and a null
        // speech written by writeParcelable reads back as null.
        speech = in.readParcelable(SpeechContentBean.class.getClassLoader());
        recommend_speeches = in.createTypedArrayList(RecomSpeechBean.CREATOR);
    }

    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel in) {
            return new ContentBean(in);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(comment_count);
        parcel.writeParcelable(speech, i);
        parcel.writeTypedList(recommend_speeches);
    }

}
