/*
 * Holds one scene's details, including a nested NewSceneScreen list and several nullable Integer
 * codes, and flattens them to an Android Parcel for passing between components. The setters and
 * getters only store and return fields, and Lombok's @Data adds equals, hashCode and toString.
 * Each boxed Integer is stored as a presence byte followed, when present, by the int, and the
 * constructor undoes this in the same field order. Any field added later must be written and read
 * at matching positions, or every value after it is misread.
 */
package com.gartario.yixi.model.entity.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class NewSceneBean implements Parcelable {
    /**
     * status, type, id, year and is_now_year are boxed and may be null; each goes through the
     * presence-byte scheme in writeToParcel.
     */
    private Integer status;
    private String city;
    private String intro;
    /**
     * May be null; parcelled element by element through NewSceneScreen's writeToParcel and rebuilt
     * with its CREATOR.
     */
    private List<NewSceneScreen> screening_infos;
    private String title;
    private String date;
    private Integer type;
    private String cover;
    private String new_cover;
    private Integer id;
    private String icon;
    private Integer year;
    private Integer is_now_year;


    public void setCity(String city) {
        this.city = city;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_now_year(Integer is_now_year) {
        this.is_now_year = is_now_year;
    }

    public void setNew_cover(String new_cover) {
        this.new_cover = new_cover;
    }

    public void setScreening_infos(List<NewSceneScreen> screening_infos) {
        this.screening_infos = screening_infos;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public String getIntro() {
        return intro;
    }

    public List<NewSceneScreen> getScreening_infos() {
        return screening_infos;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public Integer getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getNew_cover() {
        return new_cover;
    }

    public Integer getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getIs_now_year() {
        return is_now_year;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte comes first because writeInt cannot express null: status == null writes
        // only 0, while status == 5 writes 1 and then 5.
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
        dest.writeString(this.city);
        dest.writeString(this.intro);
        // A null list is written as length -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.screening_infos);
        dest.writeString(this.title);
        dest.writeString(this.date);
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        dest.writeString(this.cover);
        dest.writeString(this.new_cover);
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.icon);
        if (this.year == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.year);
        }
        // is_now_year is the last entry, so the constructor's final read must be this marker and
        // its optional int.
        if (this.is_now_year == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.is_now_year);
        }
    }

    /**
     * Mirrors writeToParcel field by field; each marker byte decides whether an int is consumed
     * next, so a misread marker shifts every following field.
     */
    protected NewSceneBean(Parcel in) {
        // 0 means the writer saw null and wrote no int, and any other value means an int follows;
        // bytes 1 then 5 give status 5, and reading then continues at city.
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
        this.city = in.readString();
        this.intro = in.readString();
        this.screening_infos = in.createTypedArrayList(NewSceneScreen.CREATOR);
        this.title = in.readString();
        this.date = in.readString();
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
        this.cover = in.readString();
        this.new_cover = in.readString();
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.icon = in.readString();
        if (in.readByte() == 0) {
            this.year = null;
        } else {
            this.year = in.readInt();
        }
        if (in.readByte() == 0) {
            this.is_now_year = null;
        } else {
            this.is_now_year = in.readInt();
        }
    }

    /**
     * Android finds this static field by name when unparcelling; newArray supplies correctly typed
     * arrays of NewSceneBean.
     */
    public static final Parcelable.Creator<NewSceneBean> CREATOR = new Parcelable.Creator<NewSceneBean>() {
        @Override
        public NewSceneBean createFromParcel(Parcel source) {
            return new NewSceneBean(source);
        }

        @Override
        public NewSceneBean[] newArray(int size) {
            return new NewSceneBean[size];
        }
    };
}
