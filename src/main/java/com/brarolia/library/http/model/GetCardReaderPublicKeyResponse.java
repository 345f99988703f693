/*
 * Models a reply carrying one data object: a status code, a message and a record. The record holds
 * the lock's MAC, name, versions and alias, the AES key, user and admin passwords, a flag, key id,
 * room id, authority, user status, last modify time, and a start and end time. isSuccess checks
 * only the code, so getData may still be null on success if it was never set. Compared with the
 * batch key entries, this record keeps the times and userStatus as strings instead of ints.
 */
package com.brarolia.library.http.model;

public class GetCardReaderPublicKeyResponse {
    /**
     * code : xx
     * msg : 成功
     * data : {}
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
     * Code 0 means success; an int code left unset also reads 0.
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
     * The sample lists keyId, roomId, lockAlias and others as 0, but only flag is an int here; the
     * rest are strings.
     */
    public static class DataBean {
        /**
         * lockMac : xxx
         * lockName : xxx
         * lockVersion : xxx
         * aesKey : xxx
         * protocolVersion : xxx
         * keyStartTime : 0
         * keyEndTime : 0
         * userPassword : xxx
         * adminPassword : xxx
         * flag : 1
         * keyId: 0
         * roomId: 0
         * lockAlias: 0
         * keyAuthority: 0
         * userStatus: 0
         * lastModifyTime: 0
         */

        private String lockMac;
        private String lockName;
        private String lockVersion;
        private String aesKey;
        private String protocolVersion;
        /**
         * Start and end times are strings, so they have no int limit and no numeric default. An
         * unset value is null, not 0, and callers must parse before comparing.
         */
        private String keyStartTime;
        private String keyEndTime;
        private String userPassword;
        private String adminPassword;
        /**
         * flag is the only int field in this record, so it alone reads 0 when unset; the sample
         * shows 1.
         */
        private int flag;
        private String keyId;
        private String roomId;
        private String lockAlias;
        /**
         * keyAuthority and userStatus are text, so compare them as strings such as "0".
         */
        private String keyAuthority;
        private String userStatus;
        /**
         * lastModifyTime is also text; its sample shows 0.
         */
        private String lastModifyTime;

        public String getAdminPassword() {
            return adminPassword;
        }

        public String getAesKey() {
            return aesKey;
        }

        public int getFlag() {
            return flag;
        }

        public String getKeyAuthority() {
            return keyAuthority;
        }

        public String getKeyEndTime() {
            return keyEndTime;
        }

        public String getKeyId() {
            return keyId;
        }

        public String getKeyStartTime() {
            return keyStartTime;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public String getLockAlias() {
            return lockAlias;
        }

        public String getLockMac() {
            return lockMac;
        }

        public String getLockName() {
            return lockName;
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

        public String getUserPassword() {
            return userPassword;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setAdminPassword(String adminPassword) {
            this.adminPassword = adminPassword;
        }

        public void setAesKey(String aesKey) {
            this.aesKey = aesKey;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setKeyAuthority(String keyAuthority) {
            this.keyAuthority = keyAuthority;
        }

        public void setKeyEndTime(String keyEndTime) {
            this.keyEndTime = keyEndTime;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setKeyStartTime(String keyStartTime) {
            this.keyStartTime = keyStartTime;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setLockAlias(String lockAlias) {
            this.lockAlias = lockAlias;
        }

        public void setLockMac(String lockMac) {
            this.lockMac = lockMac;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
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

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }
}
