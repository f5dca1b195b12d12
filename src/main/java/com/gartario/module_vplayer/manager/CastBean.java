/*
 * Carries a url and a dramaID string between Android components through a Parcel. writeToParcel
 * and the private Parcel constructor must handle the fields in the same order, url then dramaID.
 */
package com.gartario.module_vplayer.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class CastBean implements Parcelable {

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(url);
    parcel.writeString(dramaID);
  }

  public static final Creator<CastBean> CREATOR = new Creator<CastBean>() {
    @Override
    public CastBean createFromParcel(Parcel in) {
      return new CastBean(in);
    }

    @Override
    public CastBean[] newArray(int size) {
      return new CastBean[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads in the order writeToParcel wrote; swapping the two reads would swap the values.
   */
  private CastBean(Parcel parcel) {
    this.url = parcel.readString();
    this.dramaID = parcel.readString();
  }

  public CastBean() {
  }

  public String url;
  public String dramaID;
}
