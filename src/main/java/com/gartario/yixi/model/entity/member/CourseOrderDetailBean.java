/*
 * Wraps a single course order in a Parcelable holder, so the whole detail object can be parcelled.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 会员课程
 */
@Data
public class CourseOrderDetailBean implements Parcelable {
	private CourseOrderBean order;


	public CourseOrderDetailBean() {
	}

	protected CourseOrderDetailBean(Parcel in) {
		// The class loader lets readParcelable find CourseOrderBean's CREATOR, and a null order
		// written by writeParcelable comes back as null.
		order = in.readParcelable(CourseOrderBean.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(order, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CourseOrderDetailBean> CREATOR = new Creator<CourseOrderDetailBean>() {
		@Override
		public CourseOrderDetailBean createFromParcel(Parcel in) {
			return new CourseOrderDetailBean(in);
		}

		@Override
		public CourseOrderDetailBean[] newArray(int size) {
			return new CourseOrderDetailBean[size];
		}
	};
}
