/*
 * Groups four HomeBaseBean sections and a list of ShangXinBean entries into one Parcelable object,
 * with Lombok generating accessors. writeToParcel writes the four sections and then the list, and
 * the Parcel constructor reads them back in that same sequence, so both sides must change
 * together.
 */
package com.gartario.yixi.model.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class SynthesisBean implements Parcelable {
    private HomeBaseBean zhiya;
    private HomeBaseBean speech;
    private HomeBaseBean wanxiang;
    private HomeBaseBean record;
    private List<ShangXinBean> shangxin;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name, so the reader needs a class loader
        // that can find HomeBaseBean; a null section is written as null and read back as null.
        dest.writeParcelable(this.zhiya, flags);
        dest.writeParcelable(this.speech, flags);
        dest.writeParcelable(this.wanxiang, flags);
        dest.writeParcelable(this.record, flags);
        dest.writeList(this.shangxin);
    }

    public SynthesisBean() {
    }

    protected SynthesisBean(Parcel in) {
        this.zhiya = in.readParcelable(HomeBaseBean.class.getClassLoader());
        this.speech = in.readParcelable(HomeBaseBean.class.getClassLoader());
        this.wanxiang = in.readParcelable(HomeBaseBean.class.getClassLoader());
        this.record = in.readParcelable(HomeBaseBean.class.getClassLoader());
        // readArrayList pairs with writeList, which tags each element by its runtime type, and
        // ShangXinBean's class loader lets those elements be resolved.
        this.shangxin = in.readArrayList(ShangXinBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SynthesisBean> CREATOR = new Parcelable.Creator<SynthesisBean>() {
        @Override
        public SynthesisBean createFromParcel(Parcel source) {
            return new SynthesisBean(source);
        }

        @Override
        public SynthesisBean[] newArray(int size) {
            return new SynthesisBean[size];
        }
    };
}
