/*
 * Models a reply that returns a list of backup key entries, with the same status, message and
 * isSuccess handling as BatchDownloadBackupKeyResponse. Its entries hold the same fields as that
 * class's entries except adminKeyboardPassword and keyboardPasswordType. Those are absent here, so
 * a caller switching between the two types cannot read those values from this one. Getters return
 * exactly what the setters stored, including null lists and empty passwords.
 */
package com.brarolia.library.http.model;

import java.util.List;

public class BatchDownloadBackupPublicKeyResponse {

    /**
     * code : 成功0
     * msg : 提示信息
     * data : [{"":""}]
     */

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Only code 0 is success. An int code that was never set is also 0 and so reads as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The field list runs past the sample in the comment: lastModifyTime, lockAlias and keyStatus
     * have no sample entry.
     */
    public static class DataBean {
        /**
         * adminPassword : xx
         * userPassword :
         * aesKey : xx
         * lockName : xx
         * lockVersion : xx
         * protocolVersion : xx
         * lockMac : xx
         * flag : 0
         * keyId : 6
         * keyStartTime : 0
         * keyEndTime : 0
         * keyAuthority : 1
         * userStatus : 0
         * roomId : xx
         */

        private String adminPassword;
        /**
         * The sample shows userPassword with no value, so callers should be ready for an empty
         * string here as well as null.
         */
        private String userPassword;
        private String aesKey;
        private String lockName;
        private String lockVersion;
        private String protocolVersion;
        private String lockMac;
        /**
         * flag defaults to 0, the same value the sample shows, so absence and an explicit 0 cannot
         * be told apart.
         */
        private int flag;
        private String keyId;
        /**
         * Held as int, so times above 2147483647 cannot be stored. The 0 shown in the sample is
         * also what an unset field reads as.
         */
        private int keyStartTime;
        private int keyEndTime;
        /**
         * Text, not a number, although the sample shows 1; compare it with "1".
         */
        private String keyAuthority;
        private int userStatus;
        private String roomId;
        /**
         * lastModifyTime is kept as a String, so any ordering by it compares text, not numbers.
         */
        private String lastModifyTime;
        private String lockAlias;
        /**
         * keyStatus and userStatus are both int and read 0 when the reply omits them.
         */
        private int keyStatus;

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

        public int getKeyEndTime() {
            return keyEndTime;
        }

        public String getKeyId() {
            return keyId;
        }

        public int getKeyStartTime() {
            return keyStartTime;
        }

        public int getKeyStatus() {
            return keyStatus;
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

        public int getUserStatus() {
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

        public void setKeyEndTime(int keyEndTime) {
            this.keyEndTime = keyEndTime;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setKeyStartTime(int keyStartTime) {
            this.keyStartTime = keyStartTime;
        }

        public void setKeyStatus(int keyStatus) {
            this.keyStatus = keyStatus;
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

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}
