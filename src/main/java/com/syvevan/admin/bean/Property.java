/*
 * Holds one door as Gson decodes it from the backend JSON and carries it, lock included, through a
 * Parcel between Android components. writeToParcel and the Parcel constructor must agree on field
 * order and types, and CREATOR builds instances through that constructor.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An access-control door ("ac"). status 1 means no lock is installed yet; group_number 0 means
 * the door is in no group. The lock, if any, is carried inside the parcel.
 */
public class Property implements Parcelable {

    private String id;
    private String name;
    private int status;
    private int group_number;
    private Lock lock;

    public Property() {
    }

    public int getGroup_number() {
        return group_number;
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

    public int getStatus() {
        return status;
    }

    /**
     * This is the only setter, so name is the one field a caller can change after decoding.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeInt(this.group_number);
        // writeParcelable also records the lock's class name, and a null lock is written as a null
        // marker, so a door without a lock comes back with lock null.
        dest.writeParcelable(this.lock, flags);
    }

    protected Property(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.group_number = in.readInt();
        // Lock's class loader is passed so unparcelling can resolve the class name that
        // writeParcelable stored.
        this.lock = in.readParcelable(Lock.class.getClassLoader());
    }

    public static final Parcelable.Creator<Property> CREATOR = new Parcelable.Creator<Property>() {
        @Override
        public Property createFromParcel(Parcel source) {
            return new Property(source);
        }

        @Override
        public Property[] newArray(int size) {
            return new Property[size];
        }
    };
}
