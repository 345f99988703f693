/*
 * Models a reply for downloading a single backup key: a status code, a message and one data object
 * rather than a list. The data object describes the lock by name, alias, MAC and versions. It also
 * carries the AES key, keyboard password type, flag, admin and user passwords, user status, and a
 * start and end time. Unlike the batch key responses, its entry has no keyId, roomId, keyAuthority
 * or lastModifyTime, so callers that need those must take them from elsewhere.
 */
package com.brarolia.library.http.model;

public class DownloadBackupKeyResponse {


    /**
     * code : xx
     * msg : xx
     * data : {"lockName":"xxx","lockMac":"xxx","lockVersion":"xxx","aesKey":"xxx","keyboardPasswordType":"xxx","flag":0,"adminKeyboardPassword":"xxx","adminPassword":"xxx","userPassword":"xxx","userStatus":"xxx","protocolVersion":"xxx","keyStartTime":0,"keyEndTime":0}
     */

    private int code;
    private String msg;
    /**
     * A single object that is null until setData is called, so check it after isSuccess.
     */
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
     * Code 0 is success and any other value is failure. An unset code is 0 and reads as success.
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
     * lockAlias is held here but is missing from the sample list above.
     */
    public static class DataBean {
        /**
         * lockName : xxx
         * lockMac : xxx
         * lockVersion : xxx
         * aesKey : xxx
         * keyboardPasswordType : xxx
         * flag : 0
         * adminKeyboardPassword : xxx
         * adminPassword : xxx
         * userPassword : xxx
         * userStatus : xxx
         * protocolVersion : xxx
         * keyStartTime : 0
         * keyEndTime : 0
         */

        private String lockName;
        private String lockMac;
        private String lockVersion;
        private String aesKey;
        private String lockAlias;
        private String keyboardPasswordType;
        /**
         * flag starts at 0, the value the sample shows, so an omitted flag and a sent 0 look the
         * same.
         */
        private int flag;
        /**
         * adminKeyboardPassword and keyboardPasswordType are strings stored as given, with no
         * length or format check.
         */
        private String adminKeyboardPassword;
        private String adminPassword;
        private String userPassword;
        /**
         * userStatus is an int that reads 0 when never set.
         */
        private int userStatus;
        private String protocolVersion;
        /**
         * Both times are int, limited to 2147483647, and the sample gives 0 for each. Unlike in
         * GetRoomAllUserResponse, the getters return them without scaling.
         */
        private int keyStartTime;
        private int keyEndTime;


        public String getAdminKeyboardPassword() {
            return adminKeyboardPassword;
        }

        public String getAdminPassword() {
            return adminPassword;
        }

        public String getAesKey() {
            return aesKey;
        }

        public int getFlag() {
            return flag;
        }

        public int getKeyEndTime() {
            return keyEndTime;
        }

        public int getKeyStartTime() {
            return keyStartTime;
        }

        public String getKeyboardPasswordType() {
            return keyboardPasswordType;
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

        public String getUserPassword() {
            return userPassword;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setAdminKeyboardPassword(String adminKeyboardPassword) {
            this.adminKeyboardPassword = adminKeyboardPassword;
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

        public void setKeyEndTime(int keyEndTime) {
            this.keyEndTime = keyEndTime;
        }

        public void setKeyStartTime(int keyStartTime) {
            this.keyStartTime = keyStartTime;
        }

        public void setKeyboardPasswordType(String keyboardPasswordType) {
            this.keyboardPasswordType = keyboardPasswordType;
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

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

    }
}
