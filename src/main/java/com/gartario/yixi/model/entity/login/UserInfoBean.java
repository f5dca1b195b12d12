/*
 * Pairs a login token with its UserBean so both can pass between Android components as a
 * Parcelable. writeToParcel writes the token and then the user, and the Parcel constructor reads
 * them in that same order.
 */
package com.gartario.yixi.model.entity.login;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class UserInfoBean implements Parcelable {

    private String token;
    private UserBean user;

    public UserInfoBean() {
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        // writeParcelable records the user's class name, and a null user is written and read back
        // as null.
        dest.writeParcelable(user, flags);
    }

    protected UserInfoBean(Parcel in) {
        token = in.readString();
        // The class loader must be able to resolve UserBean to rebuild the user through its
        // CREATOR.
        user = in.readParcelable(UserBean.class.getClassLoader());
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
