/*
 * Carries one activity item's text fields, a scene type code and a list of VideoBean entries, and
 * lets Android pass it between components by flattening it to a Parcel. Lombok's @Data supplies
 * equals, hashCode and toString alongside the hand-written accessors, which only read and write
 * fields. writeToParcel and the Parcel constructor must walk the fields in exactly the same order,
 * because a Parcel holds no field names. CREATOR is what Android calls to rebuild instances from
 * that stream.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartario.yixi.model.entity.content.VideoBean;

import java.util.List;

import lombok.Data;

@Data
public class ActivityItemBean implements Parcelable {

    private String titlelanguage;
    private String describe;
    /**
     * Boxed, so it can be null; it is parcelled with writeValue, which records a type tag and
     * copes with null.
     */
    private Integer scene_type;
    /**
     * May be null; each element is parcelled through VideoBean's own writeToParcel and rebuilt
     * with its CREATOR.
     */
    private List<VideoBean> video_url;
    private String speaker_intro;
    private String speech_cover;
    private String speech_id;
    private String speaker_name;
    private String quotations;
    private String cover_url;

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setQuotations(String quotations) {
        this.quotations = quotations;
    }

    public void setScene_type(Integer scene_type) {
        this.scene_type = scene_type;
    }

    public void setSpeaker_intro(String speaker_intro) {
        this.speaker_intro = speaker_intro;
    }

    public void setSpeaker_name(String speaker_name) {
        this.speaker_name = speaker_name;
    }

    public void setSpeech_cover(String speech_cover) {
        this.speech_cover = speech_cover;
    }

    public void setSpeech_id(String speech_id) {
        this.speech_id = speech_id;
    }

    public void setTitlelanguage(String titlelanguage) {
        this.titlelanguage = titlelanguage;
    }

    public void setVideo_url(List<VideoBean> video_url) {
        this.video_url = video_url;
    }

    public ActivityItemBean() {
    }

    public String getTitlelanguage() {
        return titlelanguage;
    }

    public String getDescribe() {
        return describe;
    }

    public Integer getScene_type() {
        return scene_type;
    }

    public List<VideoBean> getVideo_url() {
        return video_url;
    }

    public String getSpeaker_intro() {
        return speaker_intro;
    }

    public String getSpeech_cover() {
        return speech_cover;
    }

    public String getSpeech_id() {
        return speech_id;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public String getQuotations() {
        return quotations;
    }

    public String getCover_url() {
        return cover_url;
    }


    @Override
    public int describeContents() {
        // Zero signals that none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: each write must line up with the read at the same
        // position in the Parcel constructor, or every later field comes back shifted.
        dest.writeString(this.titlelanguage);
        dest.writeString(this.describe);
        // writeValue tags the value, so a null scene_type comes back as null without a separate
        // presence byte.
        dest.writeValue(this.scene_type);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.video_url);
        dest.writeString(this.speaker_intro);
        dest.writeString(this.speech_cover);
        dest.writeString(this.speech_id);
        dest.writeString(this.speaker_name);
        dest.writeString(this.quotations);
        dest.writeString(this.cover_url);
    }

    /**
     * Rebuilds an instance by reading fields in the same order writeToParcel wrote them.
     */
    protected ActivityItemBean(Parcel in) {
        this.titlelanguage = in.readString();
        this.describe = in.readString();
        // The class loader lets readValue resolve the tagged value; the cast holds because only an
        // Integer or null was written at this position.
        this.scene_type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.video_url = in.createTypedArrayList(VideoBean.CREATOR);
        this.speaker_intro = in.readString();
        this.speech_cover = in.readString();
        this.speech_id = in.readString();
        this.speaker_name = in.readString();
        this.quotations = in.readString();
        this.cover_url = in.readString();
    }

    /**
     * Android looks up this static field by name to unmarshal instances; newArray is used when an
     * array of this type is unparcelled.
     */
    public static final Creator<ActivityItemBean> CREATOR = new Creator<ActivityItemBean>() {
        @Override
        public ActivityItemBean createFromParcel(Parcel source) {
            return new ActivityItemBean(source);
        }

        @Override
        public ActivityItemBean[] newArray(int size) {
            return new ActivityItemBean[size];
        }
    };
}
