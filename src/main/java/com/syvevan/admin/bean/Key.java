/*
 * Models a key as the server returns it and lets it travel between Android components as a
 * Parcelable: writeToParcel writes each field in a fixed order and the Parcel constructor reads
 * them back in that same order, with the holding User nested as its own parcelable.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A key held by a user on one lock. status 0 is normal, 1 invalid, 2 frozen, 3 lock reset and
 * 4 removed by an admin; the holder is carried inside the same parcel.
 */
public class Key implements Parcelable {

    private String id;
    private User user;
    private String sender;
    @SerializedName("role_name")
    private String roleName;
    private int status;
    @SerializedName("valid_begin")
    private String validBegin;
    @SerializedName("valid_end")
    private String validEnd;
    @SerializedName("created_at")
    private String createdAt;

    public Key() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    /**
     * The only setter, so status is the one field that can change after parsing or unparcelling.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.sender);
        dest.writeString(this.roleName);
        dest.writeInt(this.status);
        dest.writeString(this.validBegin);
        dest.writeString(this.validEnd);
        dest.writeString(this.createdAt);
    }

    protected Key(Parcel in) {
        this.id = in.readString();
        // User's class loader lets readParcelable find User.CREATOR; a null user written above
        // reads back as null.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.sender = in.readString();
        this.roleName = in.readString();
        this.status = in.readInt();
        this.validBegin = in.readString();
        this.validEnd = in.readString();
        this.createdAt = in.readString();
    }

    /**
     * Android unmarshals a Key through this static CREATOR field, which Parcelable classes must
     * expose.
     */
    public static final Parcelable.Creator<Key> CREATOR = new Parcelable.Creator<Key>() {
        @Override
        public Key createFromParcel(Parcel source) {
            return new Key(source);
        }

        @Override
        public Key[] newArray(int size) {
            return new Key[size];
        }
    };
}
