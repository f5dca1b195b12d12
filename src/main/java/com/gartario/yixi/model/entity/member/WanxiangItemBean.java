/*
 * Describes one list entry with counts, texts, payment flags and a price, and flattens it to and
 * from an Android Parcel. writeToParcel emits fields in a fixed order and the Parcel constructor
 * reads them back in that same order, so any added, removed or reordered field must change both
 * together. Boxed fields travel behind a presence byte so that null survives the round trip.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WanxiangItemBean implements Parcelable {


    private Integer video_count;
    private String name;
    private String cover;
    private String wanxiang_intro;
    private String speaker_intro;
    private String id;
    private String speaker_name;
    private int wanxiangType = 0;
    private Integer pay_type;
    private Integer is_single_buy;
    private Integer already_bought;
    private Float price;






    /**
     * Each boxed field is preceded by a flag byte: 0 means null and no value follows, anything
     * else means an int or float follows; for example, price 9.9 is written as byte 1 then the
     * float, and a null price as byte 0 alone.
     */
    protected WanxiangItemBean(Parcel in) {
        if(in.readByte() == 0) video_count = null;
        else video_count = in.readInt();
        name = in.readString();
        cover = in.readString();
        wanxiang_intro = in.readString();
        speaker_intro = in.readString();
        id = in.readString();
        speaker_name = in.readString();
        if(in.readByte() == 0) pay_type = null;
        else pay_type = in.readInt();
        if(in.readByte() == 0) is_single_buy = null;
        else is_single_buy = in.readInt();
        if(in.readByte() == 0) already_bought = null;
        else already_bought = in.readInt();
        if(in.readByte() == 0) price = null;
        else price = in.readFloat();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if(video_count == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(video_count);
        }
        // Strings need no flag byte because writeString and readString carry null themselves.
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(wanxiang_intro);
        dest.writeString(speaker_intro);
        dest.writeString(id);
        dest.writeString(speaker_name);

        if(pay_type == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(pay_type);
        }

        if(is_single_buy==null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_single_buy);
        }

        if(already_bought == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(already_bought);
        }

        // price goes last and as a float, matching the readFloat at the end of the Parcel
        // constructor.
        if(price == null) dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeFloat(price);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WanxiangItemBean> CREATOR = new Creator<WanxiangItemBean>() {
        @Override
        public WanxiangItemBean createFromParcel(Parcel in) {
            return new WanxiangItemBean(in);
        }

        @Override
        public WanxiangItemBean[] newArray(int size) {
            return new WanxiangItemBean[size];
        }
    };
}
