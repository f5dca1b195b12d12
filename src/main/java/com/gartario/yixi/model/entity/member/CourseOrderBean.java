/*
 * Holds one course order and copies it to and from an Android Parcel so it can be passed between
 * app components, with Lombok @Data supplying accessors, equals, hashCode and toString. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them, since a Parcel
 * stores values without names. Each nullable number (order_id, status, real_fee, wanxiang_id,
 * order_type) goes out as a marker byte, 0 for null or 1 followed by the value.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class CourseOrderBean implements Parcelable {
	private Integer order_id;//订单ID
	private Integer status;//状态 1 待付款 0 取消付款 2 退款 3 已付款
	private List<MemberOrderContentItem> contents;//订单详情
	private String title;//订单标题
	private String created;//创建时间
	private String order_num;//订单编号
	private String mobile;
	private Float real_fee;//实付金额
	private Integer wanxiang_id;//万象id
	private Integer order_type;//订单类型 订单类型 1课程身份证支付0 2支付宝网页支付 4 微信公众号支付 5 微信APP支付 6交易宝手机银行支付
	private String change_mobile;//更改手机号(原手机号)
	private String change_code;//更改手机号验证码(原手机号)

	public CourseOrderBean() {
	}

	/**
	 * Rebuilds an order from a Parcel, consuming values in the same sequence writeToParcel
	 * produced; adding a field in only one of the two methods shifts every later read.
	 */
	protected CourseOrderBean(Parcel in) {
		// With status null, only byte 0 was written, so the reader sets null and reads no int,
		// leaving the next value aligned.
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
		// A null contents list is written as a length of -1, which createTypedArrayList turns back
		// into null.
		contents = in.createTypedArrayList(MemberOrderContentItem.CREATOR);
		title = in.readString();
		created = in.readString();
		order_num = in.readString();
		mobile = in.readString();
		if (in.readByte() == 0) {
			real_fee = null;
		} else {
			real_fee = in.readFloat();
		}
		if (in.readByte() == 0) {
			wanxiang_id = null;
		} else {
			wanxiang_id = in.readInt();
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
		if (order_id == null) {
			// The marker is needed because writeInt takes a primitive, and unboxing a null Integer
			// would throw NullPointerException.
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
		dest.writeString(order_num);
		dest.writeString(mobile);
		if (real_fee == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeFloat(real_fee);
		}
		if (wanxiang_id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(wanxiang_id);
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
	 * The Parcelable mechanism looks up this static CREATOR to rebuild instances; newArray only
	 * allocates an array of nulls.
	 */
	public static final Creator<CourseOrderBean> CREATOR = new Creator<CourseOrderBean>() {
		@Override
		public CourseOrderBean createFromParcel(Parcel in) {
			return new CourseOrderBean(in);
		}

		@Override
		public CourseOrderBean[] newArray(int size) {
			return new CourseOrderBean[size];
		}
	};
}
