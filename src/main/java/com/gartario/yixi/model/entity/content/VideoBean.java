/*
 * Describes one video entry by type name, numeric type and URL. It is parceled on its own or
 * inside the typed lists of SpeechContentBean.
 */
package com.gartario.yixi.model.entity.content;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class VideoBean implements Parcelable {
    private String type_name;
    private Integer type;
    private String video_url;

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        type_name = in.readString();
        // The numeric type goes through readValue so a missing type stays null. This middle read
        // must stay in step with writeToParcel.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        video_url = in.readString();
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type_name);
        dest.writeValue(type);
        dest.writeString(video_url);
    }
}
