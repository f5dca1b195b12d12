/*
 * Holds a member order, including address, contact name, booking start and end times and a nested
 * express record, and copies it through an Android Parcel. The constructor and writeToParcel share
 * one fixed field order. Nullable numbers are written as a marker byte, 0 for null or 1 followed
 * by the value, so a null never has to be unboxed. Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class MemberOrderBean implements Parcelable {
	private Integer order_id;
	private Integer status;//状态 0 取消付款 2 退款 3 已付款
	private List<MemberOrderContentItem> contents;//订单详情
	private String title;//订单标题
	private String created;//创建时间
	private String address;//地址
	private String order_num;//订单编号
	private String name;//姓名
	private String mobile;//电话
	private String begin_time;//预约开始时间
	private String end_time;//预约结束时间
	private MemberOrderExpress express;//快递
	private Float real_fee;//实付金额
	private Integer order_type;//订单类型 订单类型 1课程身份证支付0 2支付宝网页支付 4 微信公众号支付 5 微信APP支付 6交易宝手机银行支付
	private String change_mobile;//更改手机号(原手机号)
	private String change_code;//更改手机号验证码(原手机号)

	public MemberOrderBean() {
	}

	/**
	 * Reads back in the write order; inserting a field in only one method makes every later value
	 * land in the wrong field.
	 */
	protected MemberOrderBean(Parcel in) {
		if (in.readByte() == 0) {
			order_id = null;
		} else {
			order_id = in.readInt();
		}
		if (in.readByte() == 0) {
			status = null;
		} else {
			status = in.readInt();
		}
		// A contents list written as null arrives as null rather than as an empty list.
		contents = in.createTypedArrayList(MemberOrderContentItem.CREATOR);
		title = in.readString();
		created = in.readString();
		address = in.readString();
		order_num = in.readString();
		name = in.readString();
		mobile = in.readString();
		begin_time = in.readString();
		end_time = in.readString();
		// The express record is read with its own class loader so its CREATOR can be resolved, and
		// a null express stays null.
		express = in.readParcelable(MemberOrderExpress.class.getClassLoader());
		// For real_fee, byte 1 is followed by a float; byte 0 means nothing else was written for
		// this field.
		if (in.readByte() == 0) {
			real_fee = null;
		} else {
			real_fee = in.readFloat();
		}
		if (in.readByte() == 0) {
			order_type = null;
		} else {
			order_type = in.readInt();
		}
		change_mobile = in.readString();
		change_code = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each Integer or Float field is guarded here, because writeInt and writeFloat take
		// primitives and a null value would throw NullPointerException.
		if (order_id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(order_id);
		}
		if (status == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(status);
		}
		dest.writeTypedList(contents);
		dest.writeString(title);
		dest.writeString(created);
		dest.writeString(address);
		dest.writeString(order_num);
		dest.writeString(name);
		dest.writeString(mobile);
		dest.writeString(begin_time);
		dest.writeString(end_time);
		// writeParcelable records the nested object's class before its contents, which
		// readParcelable needs at the same position on the reading side.
		dest.writeParcelable(express, flags);
		if (real_fee == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeFloat(real_fee);
		}
		if (order_type == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(order_type);
		}
		dest.writeString(change_mobile);
		dest.writeString(change_code);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Used by the Parcelable mechanism to recreate orders; newArray only allocates an array of
	 * null slots.
	 */
	public static final Creator<MemberOrderBean> CREATOR = new Creator<MemberOrderBean>() {
		@Override
		public MemberOrderBean createFromParcel(Parcel in) {
			return new MemberOrderBean(in);
		}

		@Override
		public MemberOrderBean[] newArray(int size) {
			return new MemberOrderBean[size];
		}
	};
}
