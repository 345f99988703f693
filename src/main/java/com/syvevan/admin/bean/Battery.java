/*
 * Holds a battery level and the time it was updated, read from JSON by Gson (updated_at) and
 * passed between Android components as a Parcelable.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Battery implements Parcelable {
    /**
     * Primitive int, so a missing level reads as 0 and cannot be told apart from a reported level
     * of 0.
     */
    private int level;
    @SerializedName("updated_at")
    private String updatedAt;

    public Battery() {
    }

    public int getLevel() {
        return level;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes level before updatedAt; the Parcel constructor reads them in that order.
        dest.writeInt(this.level);
        dest.writeString(this.updatedAt);
    }

    protected Battery(Parcel in) {
        this.level = in.readInt();
        this.updatedAt = in.readString();
    }

    public static final Parcelable.Creator<Battery> CREATOR = new Parcelable.Creator<Battery>() {
        @Override
        public Battery createFromParcel(Parcel source) {
            return new Battery(source);
        }

        @Override
        public Battery[] newArray(int size) {
            return new Battery[size];
        }
    };
}
