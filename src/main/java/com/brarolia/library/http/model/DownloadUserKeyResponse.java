/*
 * Models a reply for downloading a user key: a status code, a message and one data object. The
 * data object holds the lock's name, MAC and versions, the AES key, an admin message, the user
 * password, a room id, a create time, and a start and end time. isSuccess depends only on the
 * code, and getData returns whatever object was set, or null otherwise.
 */
package com.brarolia.library.http.model;

public class DownloadUserKeyResponse {
    
    /**
     * code : 1
     * msg : 1
     * data : {"lockName":"xxx","lockMac":"xxx","lockVersion":"xxx","aesKey":"xxx","adminMessage":"xxx","keyStartTime":0,"keyEndTime":0,"userPassword":"xxx"}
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
     * The sample above shows code 1, but only 0 is treated as success here. An unset code is also
     * 0.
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
     * roomId, createTime and protocolVersion are held and exposed, though the sample list above
     * omits them.
     */
    public static class DataBean {
        /**
         * lockName : xxx
         * lockMac : xxx
         * lockVersion : xxx
         * aesKey : xxx
         * adminMessage : xxx
         * keyStartTime : 0
         * keyEndTime : 0
         * userPassword : xxx
         */

        private String lockName;
        private String lockMac;
        private String lockVersion;
        private String aesKey;
        private String adminMessage;
        /**
         * Start and end times are long here, unlike the int times of the backup key entries, so
         * values past 2147483647 fit. The getters return them unscaled.
         */
        private long keyStartTime;
        private long keyEndTime;
        /**
         * userPassword is stored and returned as given, with null left as null.
         */
        private String userPassword;
        private String roomId;
        /**
         * createTime is text, so it is neither scaled nor parsed here.
         */
        private String createTime;
        private String protocolVersion;


        public String getAdminMessage() {
            return adminMessage;
        }

        public String getAesKey() {
            return aesKey;
        }

        public long getKeyEndTime() {
            return keyEndTime;
        }

        public long getKeyStartTime() {
            return keyStartTime;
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

        public String getUserPassword() {
            return userPassword;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setAdminMessage(String adminMessage) {
            this.adminMessage = adminMessage;
        }

        public void setAesKey(String aesKey) {
            this.aesKey = aesKey;
        }

        public void setKeyEndTime(long keyEndTime) {
            this.keyEndTime = keyEndTime;
        }

        public void setKeyStartTime(long keyStartTime) {
            this.keyStartTime = keyStartTime;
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

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public void setProtocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
