/*
 * Models a reply that lists backup key entries. It holds an integer status code, a text message
 * and a list. Each entry names one key and the lock it belongs to by key id, room id, alias, name,
 * version and MAC, along with a boolean isExits and a backupDate number. Callers are expected to
 * check isSuccess before walking getData. Neither accessor adds checks, so data is null whenever
 * it was never set.
 */
package com.brarolia.library.http.model;

import java.util.List;

public class BackupKeyListResponse {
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
     * Success means a code of exactly 0. Because an int field starts at 0, an instance whose code
     * was never assigned also reports success.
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

    public static class DataBean {

        /**
         * keyId : xx
         * roomId : xx
         * lockAlias : xxx
         * lockName : xxx
         * lockVersion : xxx
         * lockMac : xxx
         * isExits : true
         * backupDate : 1506410223469
         */

        private String keyId;
        private String roomId;
        private String lockAlias;
        private String lockName;
        private String lockVersion;
        private String lockMac;
        /**
         * Starts as false when nothing sets it, so an absent value reads the same as an explicit
         * false.
         */
        private boolean isExits;
        /**
         * Held as long: the sample value 1506410223469 in the comment above is larger than
         * 2147483647, the int maximum, so an int field could not store it.
         */
        private long backupDate;

        public long getBackupDate() {
            return backupDate;
        }

        public String getKeyId() {
            return keyId;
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

        public String getRoomId() {
            return roomId;
        }

        public boolean isExits() {
            return isExits;
        }

        public void setBackupDate(long backupDate) {
            this.backupDate = backupDate;
        }

        public void setExits(boolean exits) {
            isExits = exits;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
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

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
