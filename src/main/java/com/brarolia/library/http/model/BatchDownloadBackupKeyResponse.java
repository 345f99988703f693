/*
 * Models a reply that returns many backup keys in one list. Each entry carries the identity of a
 * lock (name, alias, MAC, version, protocol version, room) together with the key's id, passwords,
 * AES key, validity window, authority and status values. The outer object stores a status code and
 * message beside the list, and isSuccess reads only the code. A success with a null or empty list
 * is therefore possible, so callers must check getData separately. Entries are plain holders that
 * pass nulls, empty strings and zeros through unchanged.
 */
package com.brarolia.library.http.model;

import java.util.List;

public class BatchDownloadBackupKeyResponse {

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
     * Matches the comment above, which lists 0 as the success code. Any other value, negative or
     * positive, is a failure, and an unset code also reads as 0.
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
     * Holds more fields than its sample list shows. keyboardPasswordType, lockAlias, keyStatus and
     * lastModifyTime have no sample entry, so their format is known here only from the field
     * types.
     */
    public static class DataBean {
        /**
         * adminPassword : xx
         * adminKeyboardPassword :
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
        private String adminKeyboardPassword;
        private String userPassword;
        private String aesKey;
        private String lockName;
        private String lockVersion;
        private String protocolVersion;
        private String lockMac;
        /**
         * An absent flag and an explicit 0, the value shown in the sample, are indistinguishable
         * because the int starts at 0.
         */
        private int flag;
        private String keyId;
        /**
         * Start and end times are held as int, so they can only carry values up to 2147483647. The
         * sample shows 0 for both, which is also what an absent value reads as.
         */
        private int keyStartTime;
        private int keyEndTime;
        /**
         * Kept as text even though the sample shows 1, so comparisons against that value must use
         * the string "1" rather than the number.
         */
        private String keyAuthority;
        private int userStatus;
        private String roomId;
        private String keyboardPasswordType;
        private String lockAlias;
        /**
         * keyStatus and userStatus are both int and default to 0, so an entry missing either field
         * reads the same as one that sends 0.
         */
        private int keyStatus;
        private String lastModifyTime;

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

        public String getKeyboardPasswordType() {
            return keyboardPasswordType;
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

        public void setKeyboardPasswordType(String keyboardPasswordType) {
            this.keyboardPasswordType = keyboardPasswordType;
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
