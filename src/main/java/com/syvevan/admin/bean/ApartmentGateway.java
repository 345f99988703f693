/*
 * Carries one gateway's ids, MAC and IP address, hardware and software versions, type and state
 * codes, and update time. Gson fills it from JSON through the snake_case keys in @SerializedName,
 * and Android components pass it along as a Parcelable. writeToParcel and the protected Parcel
 * constructor are a pair that must handle the ten fields in the same order with matching calls.
 * CREATOR is how Android reaches that constructor. The public no-arg constructor leaves every
 * field at its default.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApartmentGateway implements Parcelable {

    private int id;
    @SerializedName("gateway_id")
    private String gatewayId;
    @SerializedName("gateway_mac")
    private String gatewayMac;
    @SerializedName("hardware_version")
    private String hardwareVersion;
    @SerializedName("software_version")
    private String softwareVersion;
    /**
     * gatewayType, state and gatewayState are boxed Integers, so a missing JSON value stays null
     * rather than becoming 0; the parcel code keeps that null.
     */
    @SerializedName("gateway_type")
    private Integer gatewayType;
    private Integer state;
    @SerializedName("gateway_state")
    private Integer gatewayState;
    @SerializedName("gateway_ip")
    private String gatewayIp;
    @SerializedName("update_time")
    private String updateTime;

    public ApartmentGateway() {
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public String getGatewayMac() {
        return gatewayMac;
    }

    public Integer getGatewayState() {
        return gatewayState;
    }

    public Integer getGatewayType() {
        return gatewayType;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getId() {
        return id;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public Integer getState() {
        return state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public void setGatewayState(Integer gatewayState) {
        this.gatewayState = gatewayState;
    }

    public void setGatewayType(Integer gatewayType) {
        this.gatewayType = gatewayType;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a primitive and uses writeInt; the Strings use writeString, which can carry null.
        dest.writeInt(this.id);
        dest.writeString(this.gatewayId);
        dest.writeString(this.gatewayMac);
        dest.writeString(this.hardwareVersion);
        dest.writeString(this.softwareVersion);
        // The Integer fields use writeValue because writeInt cannot take null; writeValue stores a
        // type tag with each value, so the constructor must read them back with readValue, not
        // readInt.
        dest.writeValue(this.gatewayType);
        dest.writeValue(this.state);
        dest.writeValue(this.gatewayState);
        dest.writeString(this.gatewayIp);
        dest.writeString(this.updateTime);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or reordering a field
     * in one method without the other shifts every later read.
     */
    protected ApartmentGateway(Parcel in) {
        this.id = in.readInt();
        this.gatewayId = in.readString();
        this.gatewayMac = in.readString();
        this.hardwareVersion = in.readString();
        this.softwareVersion = in.readString();
        // readValue returns Object, so the cast is needed; a null written earlier comes back as
        // null.
        this.gatewayType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gatewayState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.gatewayIp = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to size
     * arrays of them.
     */
    public static final Parcelable.Creator<ApartmentGateway> CREATOR = new Parcelable.Creator<ApartmentGateway>() {
        @Override
        public ApartmentGateway createFromParcel(Parcel source) {
            return new ApartmentGateway(source);
        }

        @Override
        public ApartmentGateway[] newArray(int size) {
            return new ApartmentGateway[size];
        }
    };
}
