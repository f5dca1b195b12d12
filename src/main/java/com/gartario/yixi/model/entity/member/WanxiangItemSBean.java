/*
 * Groups two lists of WanxiangItemBean and parcels them by delegating each element to
 * WanxiangItemBean's own writeToParcel and CREATOR.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WanxiangItemSBean implements Parcelable {

    private List<WanxiangItemBean> wanxiangs;
    private List<WanxiangItemBean> expect_wanxiangs;

    /**
     * wanxiangs is read first and expect_wanxiangs second, mirroring writeToParcel;
     * createTypedArrayList rebuilds each list through WanxiangItemBean.CREATOR.
     */
    protected WanxiangItemSBean(Parcel in) {
        wanxiangs = in.createTypedArrayList(WanxiangItemBean.CREATOR);
        expect_wanxiangs = in.createTypedArrayList(WanxiangItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as length -1, which createTypedArrayList turns back
        // into null rather than an empty list.
        dest.writeTypedList(wanxiangs);
        dest.writeTypedList(expect_wanxiangs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WanxiangItemSBean> CREATOR = new Creator<WanxiangItemSBean>() {
        @Override
        public WanxiangItemSBean createFromParcel(Parcel in) {
            return new WanxiangItemSBean(in);
        }

        @Override
        public WanxiangItemSBean[] newArray(int size) {
            return new WanxiangItemSBean[size];
        }
    };
}
