/*
 * Holds one parking space, filled by Gson from JSON, where parking_lot_name maps to
 * parkingLotName, and passed between Android components as a Parcelable. Parcel data has no keys,
 * so writeToParcel and the Parcel constructor must handle the fields in the same order. CREATOR
 * calls that constructor when a Parking is read back.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Parking implements Parcelable {

  /**
   * Android finds this field by name to rebuild Parking objects, so it must stay public, static
   * and named CREATOR.
   */
  public static final Creator<Parking> CREATOR = new Creator<Parking>() {
    @Override public Parking createFromParcel(Parcel in) {
      return new Parking(in);
    }

    @Override public Parking[] newArray(int size) {
      return new Parking[size];
    }
  };
  private String area;
  private String id;
  private Lock lock;
  private String name;
  @SerializedName("parking_lot_name")
  private String parkingLotName;
  private int status;

  public Parking() {
  }

  public String getArea() {
    return area;
  }

  public String getId() {
    return id;
  }

  public Lock getLock() {
    return lock;
  }

  public String getName() {
    return name;
  }

  public String getParkingLotName() {
    return parkingLotName;
  }

  public int getStatus() {
    return status;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLock(Lock lock) {
    this.lock = lock;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParkingLotName(String parkingLotName) {
    this.parkingLotName = parkingLotName;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is id, name, status, parkingLotName, area, then lock. The nested Lock is written
    // as a Parcelable, so the reader must pass Lock's class loader to rebuild it.
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeInt(this.status);
    dest.writeString(this.parkingLotName);
    dest.writeString(this.area);
    dest.writeParcelable(this.lock, flags);
  }

  protected Parking(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.status = in.readInt();
    this.parkingLotName = in.readString();
    this.area = in.readString();
    this.lock = in.readParcelable(Lock.class.getClassLoader());
  }
}
