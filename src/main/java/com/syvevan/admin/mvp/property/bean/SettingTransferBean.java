/*
 * Carries one lock's access-control settings (room, MAC address, lock id, group count and the
 * QR-code availability and codes) between screens as a Parcelable. PropertyDetailFragment fills it
 * from a Property's lock to start the settings activity. The same type arriving as an EventBus
 * event is copied back onto the lock's features. The getters return fields exactly as stored, so
 * string fields may be null.
 */
package com.syvevan.admin.mvp.property.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingTransferBean implements Parcelable {

    private int roomId;
    private String macAddress;
    private String lockId;
    /**
     * Defaults to false, and the string fields to null, when the lock has no QR-code features to
     * copy from.
     */
    private boolean available;
    private String communityCode;
    private String unitCode;
    private int groupNumber;

    /**
     * A public no-argument constructor for building the bean with setters. The protected Parcel
     * constructor is only for CREATOR.
     */
    public SettingTransferBean() {

    }

    public String getCommunityCode() {
        return communityCode;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public String getLockId() {
        return lockId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roomId);
        dest.writeString(this.macAddress);
        dest.writeString(this.lockId);
        // Parcel is given the boolean as one byte, 1 or 0, and the reader turns any non-zero byte
        // back into true.
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeString(this.communityCode);
        dest.writeString(this.unitCode);
        dest.writeInt(this.groupNumber);
    }

    /**
     * Reads in exactly the write order: int, three values of string/string/byte, then two strings
     * and an int.
     */
    protected SettingTransferBean(Parcel in) {
        this.roomId = in.readInt();
        this.macAddress = in.readString();
        this.lockId = in.readString();
        this.available = in.readByte() != 0;
        this.communityCode = in.readString();
        this.unitCode = in.readString();
        this.groupNumber = in.readInt();
    }

    /**
     * The static CREATOR field is what Android looks for to rebuild this type from an Intent extra
     * or Bundle.
     */
    public static final Creator<SettingTransferBean> CREATOR = new Creator<SettingTransferBean>() {
        @Override
        public SettingTransferBean createFromParcel(Parcel source) {
            return new SettingTransferBean(source);
        }

        @Override
        public SettingTransferBean[] newArray(int size) {
            return new SettingTransferBean[size];
        }
    };
}
