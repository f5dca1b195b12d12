/*
 * Holds one content item's metadata (titles, episode, counters, audio and video fields, an id and
 * a list of VideoBean) so it can be passed between Android components as a Parcelable. Lombok's
 * @Data supplies the getters, equals, hashCode and toString, and the setters written here take the
 * place of the ones it would generate. writeToParcel flattens the fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order to rebuild the
 * instance.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * 万象内容
 */
@Data
public class WanxiangContentBean implements Parcelable {
    private Integer video_play;
    private String titlelanguage;
    private Integer episode;
    private String title;
    private Integer is_collect;
    private String audio_duration;
    private String cover;
    private String created;
    private Integer play_count;
    private String audio_url;
    private Integer comment_size;
    private String draft;
    private String video_duration;
    private Integer id;
    private List<VideoBean> video_distinct;

    /**
     * The empty constructor leaves every field null. The Parcel constructor below is the other way
     * to build an instance.
     */
    public WanxiangContentBean() {
    }

    /**
     * Lombok generates no setter where one is already written, so this plain assignment, like the
     * ones below, is the setter callers get.
     */
    public void setAudio_duration(String audio_duration) {
        this.audio_duration = audio_duration;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setComment_size(Integer comment_size) {
        this.comment_size = comment_size;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setEpisode(Integer episode) {
        this.episode = episode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_collect(Integer is_collect) {
        this.is_collect = is_collect;
    }

    public void setPlay_count(Integer play_count) {
        this.play_count = play_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlelanguage(String titlelanguage) {
        this.titlelanguage = titlelanguage;
    }

    public void setVideo_distinct(List<VideoBean> video_distinct) {
        this.video_distinct = video_distinct;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_play(Integer video_play) {
        this.video_play = video_play;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors. Every field here is a number, a
        // string or a list of beans.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeInt cannot take null, so each nullable Integer is written as a presence
        // byte, followed by the int only when it is present. For example, id 42 becomes byte 1
        // then 42, and a null id becomes the single byte 0.
        if (this.video_play == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.video_play);
        }
        // writeString accepts null directly, so String fields need no marker byte.
        parcel.writeString(this.titlelanguage);
        if (this.episode == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.episode);
        }
        parcel.writeString(this.title);
        if (this.is_collect == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.is_collect);
        }
        parcel.writeString(this.audio_duration);
        parcel.writeString(this.cover);
        parcel.writeString(this.created);
        if (this.play_count == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.play_count);
        }
        parcel.writeString(this.audio_url);
        if (this.comment_size == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.comment_size);
        }
        parcel.writeString(this.draft);
        parcel.writeString(this.video_duration);
        if (this.id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(this.id);
        }
        // writeTypedList records a null list as a length of -1. Otherwise it writes the size and
        // then each VideoBean's own writeToParcel output.
        parcel.writeTypedList(this.video_distinct);
    }

    /**
     * Reads must mirror writeToParcel field for field. Reading one field out of order, or skipping
     * a marker byte, shifts every later read and corrupts the rest of the object.
     */
    protected WanxiangContentBean(Parcel parcel) {
        // A marker of 0 means the Integer was null and no int follows. Any other value means an
        // int follows.
        if (parcel.readByte() == 0) {
            this.video_play = null;
        } else {
            this.video_play = parcel.readInt();
        }
        this.titlelanguage = parcel.readString();
        if (parcel.readByte() == 0) {
            this.episode = null;
        } else {
            this.episode = parcel.readInt();
        }
        this.title = parcel.readString();
        if (parcel.readByte() == 0) {
            this.is_collect = null;
        } else {
            this.is_collect = parcel.readInt();
        }
        this.audio_duration = parcel.readString();
        this.cover = parcel.readString();
        this.created = parcel.readString();
        if (parcel.readByte() == 0) {
            this.play_count = null;
        } else {
            this.play_count = parcel.readInt();
        }
        this.audio_url = parcel.readString();
        if (parcel.readByte() == 0) {
            this.comment_size = null;
        } else {
            this.comment_size = parcel.readInt();
        }
        this.draft = parcel.readString();
        this.video_duration = parcel.readString();
        if (parcel.readByte() == 0) {
            this.id = null;
        } else {
            this.id = parcel.readInt();
        }
        // createTypedArrayList returns null for a list that was written as null. Otherwise it uses
        // VideoBean.CREATOR to rebuild each element.
        this.video_distinct = parcel.createTypedArrayList(VideoBean.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class. newArray lets
     * it allocate typed arrays.
     */
    public static final Parcelable.Creator<WanxiangContentBean> CREATOR = new Parcelable.Creator<WanxiangContentBean>() {
        @Override
        public WanxiangContentBean createFromParcel(Parcel source) {
            return new WanxiangContentBean(source);
        }

        @Override
        public WanxiangContentBean[] newArray(int size) {
            return new WanxiangContentBean[size];
        }
    };
}
