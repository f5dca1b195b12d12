/*
 * Extends the base speech record with playback, media and episode details. It parcels them by
 * first calling the parent's write and read, then appending its own fields in one fixed order. The
 * protected constructor consumes exactly the sequence that writeToParcel produces, so the two must
 * be edited together.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;

import com.gartario.yixi.model.entity.home.SpeechBean;

import java.util.List;

import lombok.Data;

@Data
public class SpeechContentBean extends SpeechBean {

    private Integer play_count;
    private String video_duration;
    private String draft;
    private List<VideoBean> video_url;
    private String audio_duration;
    private String audio_url;
    private Integer comment_count;
    private List<VideoBean> video;
    private String episode;
    private String episode_title;
    private Integer is_check;

    public SpeechContentBean() {
    }

    protected SpeechContentBean(Parcel in) {
        // Parent fields sit first in the parcel because writeToParcel calls the parent's write
        // before its own.
        super(in);
        // readValue keeps a null count as null rather than turning it into zero, mirroring
        // writeValue.
        play_count = (Integer) in.readValue(Integer.class.getClassLoader());
        video_duration = in.readString();
        draft = in.readString();
        // The list is rebuilt through VideoBean.CREATOR. A list written as null is read back as
        // null, not as an empty list.
        video_url = in.createTypedArrayList(VideoBean.CREATOR);
        audio_duration = in.readString();
        audio_url = in.readString();
        comment_count = (Integer) in.readValue(Integer.class.getClassLoader());
        video = in.createTypedArrayList(VideoBean.CREATOR);
        episode = in.readString();
        episode_title = in.readString();
        is_check = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(play_count);
        dest.writeString(video_duration);
        dest.writeString(draft);
        dest.writeTypedList(video_url);
        dest.writeString(audio_duration);
        dest.writeString(audio_url);
        dest.writeValue(comment_count);
        dest.writeTypedList(video);
        dest.writeString(episode);
        dest.writeString(episode_title);
        // Written last; the constructor's final readValue must stay in step with this.
        dest.writeValue(is_check);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Recreates this subclass, so fields added here survive a parcel round trip.
     */
    public static final Creator<SpeechContentBean> CREATOR = new Creator<SpeechContentBean>() {
        @Override
        public SpeechContentBean createFromParcel(Parcel in) {
            return new SpeechContentBean(in);
        }

        @Override
        public SpeechContentBean[] newArray(int size) {
            return new SpeechContentBean[size];
        }
    };
}
