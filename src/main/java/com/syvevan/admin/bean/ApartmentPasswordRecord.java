/*
 * Holds one password record with its lock key id and creation time. Gson maps these from the JSON
 * keys tongxin_lock_key_id and created_at. The class travels between Android components as a
 * Parcelable whose write and read methods handle the three fields in the same order.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApartmentPasswordRecord implements Parcelable {

    @SerializedName("tongxin_lock_key_id")
    private int lockKeyId;
    private String record;
    @SerializedName("created_at")
    private String createdTime;

    public ApartmentPasswordRecord() {
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public String getRecord() {
        return record;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, String, String must match the Parcel constructor; lockKeyId is a
        // primitive, so it reads 0 when the JSON key is absent.
        dest.writeInt(this.lockKeyId);
        dest.writeString(this.record);
        dest.writeString(this.createdTime);
    }

    protected ApartmentPasswordRecord(Parcel in) {
        this.lockKeyId = in.readInt();
        this.record = in.readString();
        this.createdTime = in.readString();
    }

    /**
     * Android finds this field by name to rebuild records from a Parcel.
     */
    public static final Parcelable.Creator<ApartmentPasswordRecord> CREATOR = new Parcelable.Creator<ApartmentPasswordRecord>() {
        @Override
        public ApartmentPasswordRecord createFromParcel(Parcel source) {
            return new ApartmentPasswordRecord(source);
        }

        @Override
        public ApartmentPasswordRecord[] newArray(int size) {
            return new ApartmentPasswordRecord[size];
        }
    };
}
