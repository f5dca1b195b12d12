/*
 * Holds one screen item record, with getters, setters, equals and toString generated by Lombok's
 * @Data, and makes it Parcelable so it can pass between Android components. writeToParcel writes
 * all eleven fields in a fixed order, and the protected Parcel constructor reads them back in that
 * same order. CREATOR rebuilds each instance through that constructor.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class ScreenItemBean implements Parcelable {

    private Integer status;
    private String end_pay_time;
    private String begin_pay_time;
    private Integer stock_surplus;
    private String name;
    private String begin_time;
    private Double price;
    private Integer pay_num;
    private String id;
    private String end_time;
    private String start_time;

    public static final Creator<ScreenItemBean> CREATOR = new Creator<ScreenItemBean>() {
        @Override
        public ScreenItemBean createFromParcel(Parcel in) {
            return new ScreenItemBean(in);
        }

        @Override
        public ScreenItemBean[] newArray(int size) {
            return new ScreenItemBean[size];
        }
    };

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one.
     */
    public ScreenItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers use writeValue, which tags each value with its type so a null Integer or
        // Double survives; writeString also carries null.
        dest.writeValue(status);
        dest.writeString(end_pay_time);
        dest.writeString(begin_pay_time);
        dest.writeValue(stock_surplus);
        dest.writeString(name);
        dest.writeString(begin_time);
        dest.writeValue(price);
        dest.writeValue(pay_num);
        dest.writeString(id);
        dest.writeString(end_time);
        dest.writeString(start_time);
    }

    /**
     * Reads must follow writeToParcel's order exactly, or one field's data lands in another or a
     * cast fails.
     */
    protected ScreenItemBean(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        end_pay_time = in.readString();
        begin_pay_time = in.readString();
        stock_surplus = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        begin_time = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        pay_num = (Integer) in.readValue(Integer.class.getClassLoader());
        id = in.readString();
        end_time = in.readString();
        start_time = in.readString();
    }

}
