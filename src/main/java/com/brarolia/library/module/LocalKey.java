/*
 * Holds one stored key for a lock: identifiers, lock details, validity dates, an AES key, an
 * authority string and a state flag. It implements Parcelable so it can cross Android component
 * boundaries, and LocalKeyDaoImpl maps each field to a table column of the same or similar name.
 */
package com.brarolia.library.module;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalKey implements Parcelable {
    /**
     * Serves as the table's primary key; saving another key with the same id replaces the earlier
     * row.
     */
    private String keyId;   //key 识别码
    private int keyType;   //key 类型，用户类型;
    private int deviceType;   //锁类型
    private String roomId;
    private String lockName;
    /**
     * LocalKeyDaoImpl.findByLockMac looks keys up by this value.
     */
    private String lockMac;
    private String protocolVersion;
    private String userPWD;
    private long startDate;    //开始时间
    private long endDate;  //结束时间
    /**
     * The setter stores and the getter returns this same array reference, so changes a caller
     * makes to the array show up in the key.
     */
    private byte[] aesKey;    //AES　key
    private String authority;     //用户权限
    private String cipherID;
    /**
     * LocalKeyDaoImpl.saveKeys saves a key when this is 0 and deletes its row for any other value.
     */
    private int state; // 当前信息 （0 正常  1 删除）

    public byte[] getAesKey() {
        return aesKey;
    }

    public String getAuthority() {
        return authority;
    }

    public String getCipherID() {
        return cipherID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getKeyId() {
        return keyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public String getLockMac() {
        return lockMac;
    }

    public String getLockName() {
        return lockName;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getState() {
        return state;
    }

    public String getUserPWD() {
        return userPWD;
    }

    public void setAesKey(byte[] aesKey) {
        this.aesKey = aesKey;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setCipherID(String cipherID) {
        this.cipherID = cipherID;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserPWD(String userPWD) {
        this.userPWD = userPWD;
    }

    /**
     * Used by the DAO, which then fills each field through the setters.
     */
    public LocalKey() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back in the same order.
        // Adding or moving a field means editing both methods together, or every later field is
        // read from the wrong position.
        dest.writeString(this.keyId);
        dest.writeInt(this.keyType);
        dest.writeInt(this.deviceType);
        dest.writeString(this.roomId);
        dest.writeString(this.lockName);
        dest.writeString(this.lockMac);
        dest.writeString(this.protocolVersion);
        dest.writeString(this.userPWD);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        // A null array is written as a marker that createByteArray turns back into null.
        dest.writeByteArray(this.aesKey);
        dest.writeString(this.authority);
        dest.writeString(this.cipherID);
        dest.writeInt(this.state);
    }

    protected LocalKey(Parcel in) {
        this.keyId = in.readString();
        this.keyType = in.readInt();
        this.deviceType = in.readInt();
        this.roomId = in.readString();
        this.lockName = in.readString();
        this.lockMac = in.readString();
        this.protocolVersion = in.readString();
        this.userPWD = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.aesKey = in.createByteArray();
        this.authority = in.readString();
        this.cipherID = in.readString();
        this.state = in.readInt();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild LocalKey objects and arrays from a
     * Parcel.
     */
    public static final Creator<LocalKey> CREATOR = new Creator<LocalKey>() {
        @Override
        public LocalKey createFromParcel(Parcel source) {
            return new LocalKey(source);
        }

        @Override
        public LocalKey[] newArray(int size) {
            return new LocalKey[size];
        }
    };
}
