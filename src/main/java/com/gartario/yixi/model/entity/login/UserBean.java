/*
 * Holds a user's profile fields and counters (orders, unread messages, downloads, collections) so
 * they can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order. Each Integer is preceded by a presence
 * byte, 0 for null and 1 when an int follows, so null counts survive the round trip.
 */
package com.gartario.yixi.model.entity.login;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class UserBean implements Parcelable {

    /**
     * Defaults to "86" only for objects built with the no-arg constructor; the Parcel constructor
     * overwrites it with the parceled value, which may be null.
     */
    private String nation_code = "86";
    private Integer order_count;
    private Integer msg_notread_count;
    private Integer download_count;
    private String nickname;
    private String id;
    private String desc;
    private Integer collection_count;
    private String mobile;
    private Integer gender;
    private String avatar;
    private String email;
    private Integer is_mobile;

    public UserBean() {
    }

    public Integer getOrder_count() {
        return order_count;
    }

    public Integer getMsg_notread_count() {
        return msg_notread_count;
    }

    public Integer getDownload_count() {
        return download_count;
    }

    public String getNickname() {
        return nickname;
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getCollection_count() {
        return collection_count;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public Integer getIs_mobile() {
        return is_mobile;
    }

    /**
     * 手机区号信息。如中国86，日本81等
     */
    public String getNation_code() {
        return nation_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Must read fields in exactly the order writeToParcel writes them: Parcel carries no field
     * names, so reordering or adding a field on only one side shifts every later read and corrupts
     * the result.
     */
    protected UserBean(Parcel in) {
        // A 0 presence byte means the writer had null and no int follows; any other value means an
        // int follows.
        if (in.readByte() == 0) {
            order_count = null;
        } else {
            order_count = in.readInt();
        }
        if (in.readByte() == 0) {
            msg_notread_count = null;
        } else {
            msg_notread_count = in.readInt();
        }
        if (in.readByte() == 0) {
            download_count = null;
        } else {
            download_count = in.readInt();
        }
        // Strings need no presence byte because readString and writeString encode null themselves.
        nickname = in.readString();
        id = in.readString();
        desc = in.readString();
        if (in.readByte() == 0) {
            collection_count = null;
        } else {
            collection_count = in.readInt();
        }
        mobile = in.readString();
        if (in.readByte() == 0) {
            gender = null;
        } else {
            gender = in.readInt();
        }
        avatar = in.readString();
        email = in.readString();
        if (in.readByte() == 0) {
            is_mobile = null;
        } else {
            is_mobile = in.readInt();
        }
        // Read last to match its position at the end of writeToParcel.
        nation_code = in.readString();
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a null order_count writes a single 0 byte and no int, while order_count 5
        // writes byte 1 followed by int 5.
        if (order_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(order_count);
        }
        if (msg_notread_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(msg_notread_count);
        }
        if (download_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(download_count);
        }
        dest.writeString(nickname);
        dest.writeString(id);
        dest.writeString(desc);
        if (collection_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(collection_count);
        }
        dest.writeString(mobile);
        if (gender == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(gender);
        }
        dest.writeString(avatar);
        dest.writeString(email);
        if (is_mobile == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(is_mobile);
        }
        // Written last; the constructor reads it last.
        dest.writeString(nation_code);
    }
}
