/*
 * Models a reply carrying one universal key record: a status code, a message and a data object.
 * The data object holds the universal key, a cipherID, an authority, a room id, a protocol
 * version, and the lock's MAC and version. All record fields are strings stored and returned as
 * set, with no checks, and isSuccess looks only at the code.
 */
package com.brarolia.library.http.model;

public class GetUniversalKeyResponse {

    /**
     * code : xx
     * msg : xx
     * data : {"universalKey":"xxx","cipherID":"xxx"}
     */

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Success is code 0 only; an int code never set also reads 0.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only universalKey and cipherID appear in the sample above. authority, roomId,
     * protocolVersion, lockMac and lockVersion are extra fields that read null when unset.
     */
    public static class DataBean {
        /**
         * universalKey : xxx
         * cipherID : xxx
         */

        private String universalKey;
        private String cipherID;
        /**
         * authority is text, so checks against it compare strings.
         */
        private String authority;
        private String roomId;
        private String protocolVersion;
        private String lockMac;
        private String lockVersion;

        public String getAuthority() {
            return authority;
        }

        public String getCipherID() {
            return cipherID;
        }

        public String getLockMac() {
            return lockMac;
        }

        public String getLockVersion() {
            return lockVersion;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUniversalKey() {
            return universalKey;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public void setCipherID(String cipherID) {
            this.cipherID = cipherID;
        }

        public void setLockMac(String lockMac) {
            this.lockMac = lockMac;
        }

        public void setLockVersion(String lockVersion) {
            this.lockVersion = lockVersion;
        }

        public void setProtocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setUniversalKey(String universalKey) {
            this.universalKey = universalKey;
        }
    }
}
