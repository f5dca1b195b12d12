/*
 * Bundles two lists of speaker videos and one course-info object so the group can be passed as an
 * Android Parcel. The constructor reads the first list, the second list and then the nested
 * object, in exactly the order writeToParcel writes them. CREATOR is the entry point Android uses
 * to rebuild instances.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NewWanxiangBean implements Parcelable {
    private List<SpeakerVideoBean>expect_wanxiang_videos;
    private  List<SpeakerVideoBean>wanxiang_videos;
    private  NewWanxiangInfoBean wanxiang;

    protected NewWanxiangBean(Parcel in) {
        // A list written as null comes back as null, not empty, because writeTypedList marks null
        // with a negative count.
        expect_wanxiang_videos = in.createTypedArrayList(SpeakerVideoBean.CREATOR);
        wanxiang_videos = in.createTypedArrayList(SpeakerVideoBean.CREATOR);
        wanxiang = in.readParcelable(WanxiangBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(expect_wanxiang_videos);
        dest.writeTypedList(wanxiang_videos);
        dest.writeParcelable(wanxiang, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewWanxiangBean> CREATOR = new Creator<NewWanxiangBean>() {
        @Override
        public NewWanxiangBean createFromParcel(Parcel in) {
            return new NewWanxiangBean(in);
        }

        @Override
        public NewWanxiangBean[] newArray(int size) {
            return new NewWanxiangBean[size];
        }
    };
}
