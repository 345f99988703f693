package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A city a device can be placed in: locale_id is the location code written to the device; after
 * writing it, status 0 goes on to subscribe the city's weather, any other status to the reboot
 * prompt.
 */
public class City implements Parcelable {

    private String province;
    private String city;
    /**
     * The location code written to the device.
     */
    @SerializedName("locale_id")
    private int localeId;
    private int status;

    public City() {
    }

    public String getCity() {
        return city;
    }

    public int getLocaleId() {
        return localeId;
    }

    public String getProvince() {
        return province;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in City(Parcel). A mismatch swaps fields, for
     * example province and city.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.localeId);
        dest.writeInt(this.status);
    }

    protected City(Parcel in) {
        this.province = in.readString();
        this.city = in.readString();
        this.localeId = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild a City from a parcel.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
