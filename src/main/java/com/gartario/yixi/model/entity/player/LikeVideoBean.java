/*
 * Carries one liked-video entry between Android components as a Parcelable: type, duration, cover,
 * title, speaker, an is_collection int, a nested VideoBean list and several id strings. Lombok's
 * @Data generates the accessors, equals, hashCode and toString. writeToParcel and the protected
 * Parcel constructor must handle the fields in exactly the same order, because Parcel reads are
 * positional. The framework rebuilds instances through CREATOR, which delegates to that
 * constructor.
 */
package com.gartario.yixi.model.entity.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartario.yixi.model.entity.content.VideoBean;
import com.gartario.yixi.model.entity.home.SpeakerBean;

import java.util.List;

import lombok.Data;

@Data
public class LikeVideoBean implements Parcelable {

    private int type;

    private String video_duration;
    private String video_cover;

    private String title;

    private SpeakerBean speaker;
    private int is_collection;

    private List<VideoBean> video;


    private String sign;

    private String speechId;
    private String branchId;
    private String videoId;
    private String recordId;
    private String titleLanguage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.video_duration);
        dest.writeString(this.video_cover);
        dest.writeString(this.title);
        // writeParcelable records the speaker's class name before its data, so a null speaker
        // round-trips as null.
        dest.writeParcelable(this.speaker, flags);
        dest.writeInt(this.is_collection);
        // writeTypedList writes a null list as length -1, which createTypedArrayList turns back
        // into null; each element is flattened through VideoBean's own writeToParcel.
        dest.writeTypedList(this.video);
        dest.writeString(this.sign);
        dest.writeString(this.speechId);
        dest.writeString(this.branchId);
        dest.writeString(this.videoId);
        dest.writeString(this.recordId);
        dest.writeString(this.titleLanguage);
    }

    public LikeVideoBean() {
    }

    protected LikeVideoBean(Parcel in) {
        this.type = in.readInt();
        this.video_duration = in.readString();
        this.video_cover = in.readString();
        this.title = in.readString();
        // The class loader lets readParcelable find SpeakerBean's CREATOR from the recorded class
        // name.
        this.speaker = in.readParcelable(SpeakerBean.class.getClassLoader());
        this.is_collection = in.readInt();
        // This read must stay in the slot that writeTypedList filled, between is_collection and
        // sign.
        this.video = in.createTypedArrayList(VideoBean.CREATOR);
        this.sign = in.readString();
        this.speechId = in.readString();
        this.branchId = in.readString();
        this.videoId = in.readString();
        this.recordId = in.readString();
        this.titleLanguage = in.readString();
    }

    public static final Creator<LikeVideoBean> CREATOR = new Creator<LikeVideoBean>() {
        @Override
        public LikeVideoBean createFromParcel(Parcel source) {
            return new LikeVideoBean(source);
        }

        @Override
        public LikeVideoBean[] newArray(int size) {
            return new LikeVideoBean[size];
        }
    };
}
