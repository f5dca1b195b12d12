/*
 * Home module holding a list of HomeBean items and a total. It is parcelable so it can pass
 * between components, and the itemType from the superclass travels with it.
 */
package com.gartario.yixi.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 首页的一个模块（演讲、万象、智雅、录播）：条目与总数
 */
@Getter
@Setter
public class HomeBaseBean extends BaseHomeMutiItemData implements Parcelable {
    private List<HomeBean> items;
    private Integer total;

    public HomeBaseBean() {
    }

    /**
     * Reads must follow writeToParcel exactly: items, then total, then itemType. Changing one side
     * without the other corrupts the data.
     */
    protected HomeBaseBean(Parcel in) {
        items = in.createTypedArrayList(HomeBean.CREATOR);
        // readValue pairs with writeValue, so a null total survives the round trip.
        total = (Integer) in.readValue(Integer.class.getClassLoader());
        // itemType is private in the superclass, so it is restored through its setter.
        setItemType(in.readInt());
    }

    public static final Creator<HomeBaseBean> CREATOR = new Creator<HomeBaseBean>() {
        @Override
        public HomeBaseBean createFromParcel(Parcel in) {
            return new HomeBaseBean(in);
        }

        @Override
        public HomeBaseBean[] newArray(int size) {
            return new HomeBaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeValue(total);
        dest.writeInt(getItemType());
    }
}
