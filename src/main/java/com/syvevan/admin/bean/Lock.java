/*
 * Models a lock from the server's list and carries it between Android components as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order and Lock(Parcel) reads them back in the
 * same order; Battery and LockFeatures travel nested as their own parcelables.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A lock (door lock, access control, parking lock or lift controller) as the server lists it.
 * type 0 is a door lock, 1, 4 and 6 access control, 2 a parking lock; status 1 is normal. The
 * battery and features are carried inside the same parcel.
 */
public class Lock implements Parcelable {

    private String id;
    private String name;
    /**
     * Plain int codes, so an unknown type or status from the server is stored and parcelled as is,
     * with no check.
     */
    private int type;
    private int status;
    private String model;
    @SerializedName("mac_address")
    private String macAddress;
    @SerializedName("setup_time")
    private String setupTime;
    @SerializedName("keys_count")
    private int keysCount;
    @SerializedName("room_id")
    private int roomId;
    private Battery battery;
    private LockFeatures features;

    public Lock() {
    }

    public Battery getBattery() {
        return battery;
    }

    public LockFeatures getFeatures() {
        return features;
    }

    public String getId() {
        return id;
    }

    public int getKeysCount() {
        return keysCount;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getSetupTime() {
        return setupTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * features is the only field with a setter; replacing it here changes what the next
     * writeToParcel sends.
     */
    public void setFeatures(LockFeatures features) {
        this.features = features;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.model);
        dest.writeString(this.macAddress);
        dest.writeString(this.setupTime);
        dest.writeInt(this.keysCount);
        dest.writeInt(this.roomId);
        // A null battery or features is written as a null marker and read back as null, so either
        // may be absent.
        dest.writeParcelable(this.battery, flags);
        dest.writeParcelable(this.features, flags);
    }

    /**
     * Must read in exactly the order writeToParcel writes, as a parcel holds no field names; a
     * mismatch shifts every later value.
     */
    protected Lock(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
        this.model = in.readString();
        this.macAddress = in.readString();
        this.setupTime = in.readString();
        this.keysCount = in.readInt();
        this.roomId = in.readInt();
        // The nested class loaders let readParcelable find Battery.CREATOR and
        // LockFeatures.CREATOR.
        this.battery = in.readParcelable(Battery.class.getClassLoader());
        this.features = in.readParcelable(LockFeatures.class.getClassLoader());
    }

    /**
     * Android rebuilds a Lock, including one nested in a Lift parcel, through this CREATOR.
     */
    public static final Parcelable.Creator<Lock> CREATOR = new Parcelable.Creator<Lock>() {
        @Override
        public Lock createFromParcel(Parcel source) {
            return new Lock(source);
        }

        @Override
        public Lock[] newArray(int size) {
            return new Lock[size];
        }
    };
}
