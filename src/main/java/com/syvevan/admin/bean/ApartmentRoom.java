/*
 * Describes a room by id and name plus three nullable flags that Gson maps from is_set_tx_gateway,
 * is_set_tx_lock and is_set_lock, and parcels the same five fields for passing between Android
 * components.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApartmentRoom implements Parcelable {

    private int id;
    private String name;
    /**
     * Each flag is a boxed Boolean with three states: true, false, or null when the JSON omits it.
     * Unboxing a null getter result, as in if (getLock()), throws a NullPointerException.
     */
    @SerializedName("is_set_tx_gateway")
    private Boolean txGateway;
    @SerializedName("is_set_tx_lock")
    private Boolean txLock;
    @SerializedName("is_set_lock")
    private Boolean lock;

    public ApartmentRoom() {
    }

    public int getId() {
        return id;
    }

    public Boolean getLock() {
        return lock;
    }

    public String getName() {
        return name;
    }

    public Boolean getTxGateway() {
        return txGateway;
    }

    public Boolean getTxLock() {
        return txLock;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLock(Boolean lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTxGateway(Boolean txGateway) {
        this.txGateway = txGateway;
    }

    public void setTxLock(Boolean txLock) {
        this.txLock = txLock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeValue keeps a null flag as null, which a primitive write could not do; the
        // constructor must read the three flags in this order.
        dest.writeValue(this.txGateway);
        dest.writeValue(this.txLock);
        dest.writeValue(this.lock);
    }

    protected ApartmentRoom(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // The cast is needed because readValue returns Object; Boolean's class loader is enough
        // for a boxed value.
        this.txGateway = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.txLock = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.lock = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ApartmentRoom> CREATOR = new Parcelable.Creator<ApartmentRoom>() {
        @Override
        public ApartmentRoom createFromParcel(Parcel source) {
            return new ApartmentRoom(source);
        }

        @Override
        public ApartmentRoom[] newArray(int size) {
            return new ApartmentRoom[size];
        }
    };
}
