/*
 * Models a lock's optional features and carries them between Android components as a Parcelable,
 * with the XG QR code settings nested as a second parcelable class. Each writeToParcel writes its
 * fields in a fixed order that the matching Parcel constructor reads back; unlike the firmware
 * version, the QR settings can be swapped out or edited through setters.
 */
package com.syvevan.admin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Optional features of a lock: its firmware version and the XG QR code settings of an access
 * control lock (the lock/features/xg_qrcode endpoints set and clean them).
 */
public class LockFeatures implements Parcelable {

    @SerializedName("firmware_version")
    private String firmwareVersion;
    @SerializedName("xg_qrcode")
    private XGQRCode xgqrCode;

    public LockFeatures() {
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public XGQRCode getXgqrCode() {
        return xgqrCode;
    }

    /**
     * Stores the given object itself, so edits made later through its setters show here.
     */
    public void setXgqrCode(XGQRCode xgqrCode) {
        this.xgqrCode = xgqrCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firmwareVersion);
        dest.writeParcelable(this.xgqrCode, flags);
    }

    protected LockFeatures(Parcel in) {
        this.firmwareVersion = in.readString();
        // XGQRCode's class loader lets readParcelable find XGQRCode.CREATOR.
        this.xgqrCode = in.readParcelable(XGQRCode.class.getClassLoader());
    }

    public static final Parcelable.Creator<LockFeatures> CREATOR = new Parcelable.Creator<LockFeatures>() {
        @Override
        public LockFeatures createFromParcel(Parcel source) {
            return new LockFeatures(source);
        }

        @Override
        public LockFeatures[] newArray(int size) {
            return new LockFeatures[size];
        }
    };

    /**
     * XG QR code settings: whether the code is enabled, with its community and unit codes.
     */
    public static class XGQRCode implements Parcelable {

        /**
         * available is a primitive, so it is false when the JSON omits it, while the two codes
         * stay null.
         */
        private boolean available;
        @SerializedName("community_code")
        private String communityCode;
        @SerializedName("unit_code")
        private String unitCode;

        public XGQRCode() {
        }

        public String getCommunityCode() {
            return communityCode;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setCommunityCode(String communityCode) {
            this.communityCode = communityCode;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean goes out as one byte, 1 for true and 0 for false, and the constructor
            // treats any non-zero byte as true.
            dest.writeByte(this.available ? (byte) 1 : (byte) 0);
            dest.writeString(this.communityCode);
            dest.writeString(this.unitCode);
        }

        protected XGQRCode(Parcel in) {
            this.available = in.readByte() != 0;
            this.communityCode = in.readString();
            this.unitCode = in.readString();
        }

        /**
         * Needed for the readParcelable call in LockFeatures(Parcel) to rebuild the nested
         * settings.
         */
        public static final Parcelable.Creator<XGQRCode> CREATOR = new Parcelable.Creator<XGQRCode>() {
            @Override
            public XGQRCode createFromParcel(Parcel source) {
                return new XGQRCode(source);
            }

            @Override
            public XGQRCode[] newArray(int size) {
                return new XGQRCode[size];
            }
        };
    }
}
