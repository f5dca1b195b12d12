/*
 * Groups three MemberSetUpBean values (member, course and course_new) into one Parcelable object.
 * writeToParcel writes each nested bean with writeParcelable, and the Parcel constructor reads
 * them back in the same sequence using MemberSetUpBean's class loader.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class MemberSetUpBaseBean implements Parcelable {

    private MemberSetUpBean member;
    private MemberSetUpBean course;
    private MemberSetUpBean course_new;

    public MemberSetUpBaseBean(){

    }

    /**
     * The three reads must follow writeToParcel's order. Because all three fields share one type,
     * a mismatch would not fail; it would silently put, for example, course data into member.
     */
    protected MemberSetUpBaseBean(Parcel in) {
        member = in.readParcelable(MemberSetUpBean.class.getClassLoader());
        course = in.readParcelable(MemberSetUpBean.class.getClassLoader());
        course_new = in.readParcelable(MemberSetUpBean.class.getClassLoader());
    }

    public static final Creator<MemberSetUpBaseBean> CREATOR = new Creator<MemberSetUpBaseBean>() {
        @Override
        public MemberSetUpBaseBean createFromParcel(Parcel in) {
            return new MemberSetUpBaseBean(in);
        }

        @Override
        public MemberSetUpBaseBean[] newArray(int size) {
            return new MemberSetUpBaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(member, flags);
        dest.writeParcelable(course, flags);
        dest.writeParcelable(course_new, flags);
    }
}
