/*
 * Holds a lock record as plain fields for Gson, which reads and writes each annotated field under
 * the snake_case JSON key in its @SerializedName and uses the field name for the rest. The top
 * level nests a Features group, an Archive reference and a PubKey. Features in turn holds three
 * capability objects (NFC, Password, Gateway) along with firmware version and a unique number. The
 * nested types are static classes, so each can be built without an outer AddLock instance. Callers
 * fill the object through setters or constructors before serializing it.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

public class AddLock {

    /**
     * Primitive int, so it is 0 when never set or absent from the JSON, and Gson always writes it,
     * even at 0.
     */
    private int type;
    /**
     * Serialized as "for_business" rather than the field name; the getter keeps the "is" prefix
     * but the setter drops it.
     */
    @SerializedName("for_business")
    private boolean isBusinessLock;
    private String name;
    @SerializedName("mac_address")
    private String macAddress;
    /**
     * Uses the same JSON key as Features.uniqueNum but at a different nesting level, so the two
     * values are read and written independently and nothing here keeps them equal.
     */
    @SerializedName("unique_num")
    private String uniqueNum;
    @SerializedName("protocol_version")
    private String protocolVersion;
    @SerializedName("cipher_id")
    private String cipherId;
    private String model;
    private Features features;
    private Archive archive;
    /**
     * Written as an object holding open_key_id under pub_key; with Gson's default settings a null
     * pubKey is left out of the output.
     */
    @SerializedName("pub_key")
    private PubKey pubKey;
    /**
     * Like type, this is a primitive that reads 0 when the key is missing, so 0 cannot be told
     * apart from a room that was never set.
     */
    @SerializedName("room_id")
    private int roomId;

    public Archive getArchive() {
        return archive;
    }

    public String getCipherId() {
        return cipherId;
    }

    public Features getFeatures() {
        return features;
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

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public PubKey getPubKey() {
        return pubKey;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public String getUniqueNum() {
        return uniqueNum;
    }

    public boolean isBusinessLock() {
        return isBusinessLock;
    }

    public void setArchive(Archive archive) {
        this.archive = archive;
    }

    public void setBusinessLock(boolean businessLock) {
        isBusinessLock = businessLock;
    }

    public void setCipherId(String cipherId) {
        this.cipherId = cipherId;
    }

    public void setFeatures(Features features) {
        this.features = features;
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

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setPubKey(PubKey pubKey) {
        this.pubKey = pubKey;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueNum(String uniqueNum) {
        this.uniqueNum = uniqueNum;
    }

    /**
     * Has no no-arg constructor, so code building one by hand must supply all five values, passing
     * null for any group that should be left out of the JSON.
     */
    public static class Features {

        private NFC nfc;
        @SerializedName("unique_num")
        private String uniqueNum;
        private Password password;
        private Gateway gateway;
        @SerializedName("firmware_version")
        private String firmwareVersion;

        /**
         * The argument order (password, nfc, gateway, firmwareVersion, uniqueNum) differs from the
         * field order; firmwareVersion and uniqueNum are both Strings, so swapping them still
         * compiles.
         */
        public Features(Password password, NFC nfc, Gateway gateway, String firmwareVersion, String uniqueNum) {
            this.password = password;
            this.nfc = nfc;
            this.gateway = gateway;
            this.firmwareVersion = firmwareVersion;
            this.uniqueNum = uniqueNum;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public Gateway getGateway() {
            return gateway;
        }

        public NFC getNfc() {
            return nfc;
        }

        public Password getPassword() {
            return password;
        }

        public String getUniqueNum() {
            return uniqueNum;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public void setGateway(Gateway gateway) {
            this.gateway = gateway;
        }

        public void setNfc(NFC nfc) {
            this.nfc = nfc;
        }

        public void setPassword(Password password) {
            this.password = password;
        }

        public void setUniqueNum(String uniqueNum) {
            this.uniqueNum = uniqueNum;
        }
    }

    /**
     * The constructor sets only the flag, and the boxed Integer version stays null until
     * setVersion is called; with default Gson settings a null version is dropped from the JSON.
     */
    public static class NFC {

        private Integer version;
        private boolean available;

        public NFC(boolean available) {
            this.available = available;
        }

        public Integer getVersion() {
            return version;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }
    }

    /**
     * Same shape as NFC: an available flag set in the constructor and an optional Integer version
     * that starts null.
     */
    public static class Password {

        private Integer version;
        private boolean available;

        public Password(boolean available) {
            this.available = available;
        }

        public Integer getVersion() {
            return version;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }
    }

    /**
     * Same shape as NFC and Password, but a separate class, so changes to one are not mirrored in
     * the others.
     */
    public static class Gateway {

        private Integer version;
        private boolean available;

        public Gateway(boolean available) {
            this.available = available;
        }

        public Integer getVersion() {
            return version;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }
    }

    /**
     * The constructor sets only id; codename stays null unless setCodename is called.
     */
    public static class Archive {

        private String id;
        private String codename;

        public Archive(String id) {
            this.id = id;
        }

        public String getCodename() {
            return codename;
        }

        public String getId() {
            return id;
        }

        public void setCodename(String codename) {
            this.codename = codename;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Wraps one int key id written as open_key_id; as a primitive it is always serialized, 0
     * included.
     */
    public static class PubKey {
        @SerializedName("open_key_id")
        private int openKeyId;

        public PubKey(int openKeyId) {
            this.openKeyId = openKeyId;
        }

        public int getOpenKeyId() {
            return openKeyId;
        }

        public void setOpenKeyId(int openKeyId) {
            this.openKeyId = openKeyId;
        }
    }
}
