/*
 * Holds one device record: id, room, name, description, model, MAC address, card count and setup
 * time. Gson maps it from JSON, and Android components carry it as a Parcelable. writeToParcel and
 * the Parcel constructor handle the eight fields in one fixed sequence of String and int calls, so
 * the two must change together.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardSender implements Parcelable {
    private String id;
    /**
     * roomId and cardsCount are primitives, so they read 0 when the JSON omits them and always
     * travel through the Parcel as ints.
     */
    @SerializedName("room_id")
    private int roomId;
    private String name;
    private String description;
    private String model;
    @SerializedName("mac_address")
    private String macAddress;
    @SerializedName("cards_count")
    private int cardsCount;
    @SerializedName("setup_time")
    private String setupTime;

    public CardSender() {
    }

    public int getCardsCount() {
        return cardsCount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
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

    public void setCardsCount(int cardsCount) {
        this.cardsCount = cardsCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSetupTime(String setupTime) {
        this.setupTime = setupTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, roomId, name, description, model, macAddress, cardsCount, setupTime,
        // with the two ints at positions 2 and 7; any mismatch with the constructor would read
        // string data as an int.
        dest.writeString(this.id);
        dest.writeInt(this.roomId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.model);
        dest.writeString(this.macAddress);
        dest.writeInt(this.cardsCount);
        dest.writeString(this.setupTime);
    }

    /**
     * Rebuilds the object by reading each field in the order used in writeToParcel.
     */
    protected CardSender(Parcel in) {
        this.id = in.readString();
        this.roomId = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.model = in.readString();
        this.macAddress = in.readString();
        this.cardsCount = in.readInt();
        this.setupTime = in.readString();
    }

    /**
     * Android finds this field by name to unparcel single instances and to create arrays of them.
     */
    public static final Parcelable.Creator<CardSender> CREATOR = new Parcelable.Creator<CardSender>() {
        @Override
        public CardSender createFromParcel(Parcel source) {
            return new CardSender(source);
        }

        @Override
        public CardSender[] newArray(int size) {
            return new CardSender[size];
        }
    };
}
