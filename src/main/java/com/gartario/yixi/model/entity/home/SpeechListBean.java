/*
 * Holds one page of speech items together with paging numbers, and makes the whole page Parcelable
 * so Android can pass it between components; Lombok's @Data generates the accessors. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR is how the
 * platform rebuilds instances.
 */
package com.gartario.yixi.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class SpeechListBean implements Parcelable {
    private List<SpeechBean> items;
    private Integer page;
    private Integer total;
    private Integer page_size;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
        // The Integer fields are written with writeValue so that a null page, total or page_size
        // survives the round trip; writeInt would fail unboxing a null.
        dest.writeValue(this.page);
        dest.writeValue(this.total);
        dest.writeValue(this.page_size);
    }

    public SpeechListBean() {
    }

    protected SpeechListBean(Parcel in) {
        // Reads must mirror the write order exactly (items, page, total, page_size); reordering
        // either side shifts every later value.
        this.items = in.createTypedArrayList(SpeechBean.CREATOR);
        this.page = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.page_size = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<SpeechListBean> CREATOR = new Parcelable.Creator<SpeechListBean>() {
        @Override
        public SpeechListBean createFromParcel(Parcel source) {
            return new SpeechListBean(source);
        }

        @Override
        public SpeechListBean[] newArray(int size) {
            return new SpeechListBean[size];
        }
    };
}
