/*
 * Holds one page of scene results with its page number, total and page size, and parcels the items
 * followed by three nullable counts. Each count is written as a presence byte and then, only when
 * present, its int value. The Parcel constructor reads the same sequence back, so null survives
 * the round trip instead of becoming zero.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class NewSceneListBean implements Parcelable {
    private List<NewSceneBean> items;
    private Integer page;
    private Integer total;
    private Integer page_size;


    @Override
    public int describeContents() {
        return 0;
    }

    public NewSceneListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Items go first and use NewSceneBean's own parceling, so NewSceneBean.CREATOR must read
        // back exactly what each element writes here.
        dest.writeTypedList(this.items);
        if (this.page == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.page);
        }
        if (this.total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.total);
        }
        if (this.page_size == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.page_size);
        }
    }

    /**
     * Reads must mirror writeToParcel. For example, page 2, total null and page_size 20 arrive as
     * the list, then 1,2, then 0, then 1,20.
     */
    protected NewSceneListBean(Parcel in) {
        this.items = in.createTypedArrayList(NewSceneBean.CREATOR);
        if (in.readByte() == 0) {
            this.page = null;
        } else {
            this.page = in.readInt();
        }
        if (in.readByte() == 0) {
            this.total = null;
        } else {
            this.total = in.readInt();
        }
        if (in.readByte() == 0) {
            this.page_size = null;
        } else {
            this.page_size = in.readInt();
        }
    }

    public static final Parcelable.Creator<NewSceneListBean> CREATOR = new Parcelable.Creator<NewSceneListBean>() {
        @Override
        public NewSceneListBean createFromParcel(Parcel source) {
            return new NewSceneListBean(source);
        }

        @Override
        public NewSceneListBean[] newArray(int size) {
            return new NewSceneListBean[size];
        }
    };
}
