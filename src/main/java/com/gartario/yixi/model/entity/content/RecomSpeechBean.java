/*
 * Adds one nullable play count to SpeechBean and appends it to the parent's Parcel form.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;

import com.gartario.yixi.model.entity.home.SpeechBean;

import lombok.Data;

@Data
public class RecomSpeechBean extends SpeechBean {

    private Integer play_count;

    public RecomSpeechBean() {
    }

    protected RecomSpeechBean(Parcel in) {
        // The parent's fields are read first so the stream position matches writeToParcel, which
        // writes them in the same order before the count.
        super(in);
        // readValue and writeValue tag the type, so a null count round-trips without a marker
        // byte.
        play_count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(play_count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecomSpeechBean> CREATOR = new Creator<RecomSpeechBean>() {
        @Override
        public RecomSpeechBean createFromParcel(Parcel in) {
            return new RecomSpeechBean(in);
        }

        @Override
        public RecomSpeechBean[] newArray(int size) {
            return new RecomSpeechBean[size];
        }
    };
}
