/*
 * Holds a role's name, description, share and unlock types and quotas, range, and a
 * can-manage-other-keys flag. Gson maps it from snake_case JSON, and it is passed between Android
 * components as a Parcelable. Instances come from Gson through the no-arg constructor, from code
 * through the full constructor, or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must list the fields in the same order.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Role implements Parcelable {

  public static final Creator<Role> CREATOR = new Creator<Role>() {
    @Override public Role createFromParcel(Parcel in) {
      return new Role(in);
    }

    @Override public Role[] newArray(int size) {
      return new Role[size];
    }
  };
  @SerializedName("can_manage_other_keys")
  private boolean canManageOtherKeys;
  private String description;
  private String id;
  private String name;
  private int range;
  @SerializedName("share_quota")
  private int shareQuota;
  @SerializedName("share_type")
  private int shareType;
  @SerializedName("unlock_quota")
  private int unlockQuota;
  @SerializedName("unlock_type")
  private int unlockType;

  public Role() {
  }

  /**
   * Sets all nine fields directly. The argument order puts shareType and unlockType before both
   * quotas, unlike the field declarations, so positional calls must follow this signature or the
   * int values will land in the wrong fields.
   */
  public Role(String id, String name, String description, int shareType, int unlockType,
      int shareQuota, int unlockQuota, int range, boolean canManageOtherKeys) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.shareType = shareType;
    this.unlockType = unlockType;
    this.shareQuota = shareQuota;
    this.unlockQuota = unlockQuota;
    this.range = range;
    this.canManageOtherKeys = canManageOtherKeys;
  }

  /**
   * Returns the same field as isCanManageOtherKeys, so either getter gives the same result.
   */
  public boolean getCanManageOtherKeys() {
    return canManageOtherKeys;
  }

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public int getRange() {
    return range;
  }

  public int getShareQuota() {
    return shareQuota;
  }

  public int getShareType() {
    return shareType;
  }

  public int getUnlockQuota() {
    return unlockQuota;
  }

  public int getUnlockType() {
    return unlockType;
  }

  public boolean isCanManageOtherKeys() {
    return canManageOtherKeys;
  }

  public void setCanManageOtherKeys(boolean canManageOtherKeys) {
    this.canManageOtherKeys = canManageOtherKeys;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRange(int range) {
    this.range = range;
  }

  public void setShareQuota(int shareQuota) {
    this.shareQuota = shareQuota;
  }

  public void setShareType(int shareType) {
    this.shareType = shareType;
  }

  public void setUnlockQuota(int unlockQuota) {
    this.unlockQuota = unlockQuota;
  }

  public void setUnlockType(int unlockType) {
    this.unlockType = unlockType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is id, name, description, shareType, unlockType, shareQuota, unlockQuota, range,
    // then the flag as one byte (1 for true, 0 for false). The Parcel constructor below reads back
    // in this order, so an int written in the wrong slot would silently swap two types or quotas.
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.description);
    dest.writeInt(this.shareType);
    dest.writeInt(this.unlockType);
    dest.writeInt(this.shareQuota);
    dest.writeInt(this.unlockQuota);
    dest.writeInt(this.range);
    dest.writeByte(this.canManageOtherKeys ? (byte) 1 : (byte) 0);
  }

  protected Role(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.description = in.readString();
    this.shareType = in.readInt();
    this.unlockType = in.readInt();
    this.shareQuota = in.readInt();
    this.unlockQuota = in.readInt();
    this.range = in.readInt();
    // Any non-zero byte is read as true.
    this.canManageOtherKeys = in.readByte() != 0;
  }
}
