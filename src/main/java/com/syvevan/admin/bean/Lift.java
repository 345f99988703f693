/*
 * Models a lift controller and its bound lock for passing between Android components:
 * writeToParcel and the Parcel constructor move the fields in the same order, nesting the Lock as
 * its own parcelable.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A lift controller ("ec") of a lift group. status 2 means a device is bound; unique_num is the
 * device's hex number. The bound lock is carried inside the same parcel.
 */
public class Lift implements Parcelable {

    private String id;
    private String name;
    /**
     * Only status 2 means a device is bound; other values are not interpreted here.
     */
    private int status;
    @SerializedName("unique_num")
    private String uniqueNum;
    private Lock lock;

    public Lift() {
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

    public String getUniqueNum() {
        return uniqueNum;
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
        dest.writeString(this.uniqueNum);
        // Written last and read last, so any new field must go before or after it on both sides
        // alike; a null lock reads back as null.
        dest.writeParcelable(this.lock, flags);
    }

    protected Lift(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.uniqueNum = in.readString();
        // Lock's class loader lets readParcelable locate Lock.CREATOR.
        this.lock = in.readParcelable(Lock.class.getClassLoader());
    }

    public static final Parcelable.Creator<Lift> CREATOR = new Parcelable.Creator<Lift>() {
        @Override
        public Lift createFromParcel(Parcel source) {
            return new Lift(source);
        }

        @Override
        public Lift[] newArray(int size) {
            return new Lift[size];
        }
    };
}
