/*
 * Holds a title and a list of extension strings, and lets Android pass them between components
 * through a Parcel. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them, and Lombok's @Data supplies the accessors.
 */
package com.gartario.yixi.model.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class MemberOrderContentItem implements Parcelable {

    private String title;
    private List<String> extension;

    public MemberOrderContentItem(){

    }

    /**
     * The constructor reads title first, then extension; changing the order here or in
     * writeToParcel alone misaligns the reads. A null list written by writeStringList reads back
     * as null.
     */
    protected MemberOrderContentItem(Parcel in) {
        title = in.readString();
        extension = in.createStringArrayList();
    }

    public static final Creator<MemberOrderContentItem> CREATOR = new Creator<MemberOrderContentItem>() {
        @Override
        public MemberOrderContentItem createFromParcel(Parcel in) {
            return new MemberOrderContentItem(in);
        }

        @Override
        public MemberOrderContentItem[] newArray(int size) {
            return new MemberOrderContentItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(extension);
    }
}
