/*
 * Models a reply that lists the users of a room: a status code, a message and a list of entries.
 * Each entry holds a key id, key status, open id, user phone, create time, and a start and end
 * time. The time getters multiply the stored numbers by 1000 while the setters store them as
 * given, so a value read back differs from the value that was set.
 */
package com.brarolia.library.http.model;

import java.util.List;

public class GetRoomAllUserResponse {


    /**
     * code : xx
     * msg : xx
     * data : [{"keyId":"xx","keyStatus":"4","openId":"xxx","keyEndTime":"xx","keyStartTime":"xx"}]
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
     * Only code 0 counts as success; an unset code reads 0.
     */
    public boolean isSuccess(){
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
         * keyStatus : 4
         * openId : xxx
         * keyEndTime : xx
         * keyStartTime : xx
         */
        private String keyId;
        private int keyStatus;
        private String openId;
        private String userPhone;
        private long keyEndTime;
        private long keyStartTime;
        private long createTime;

        public long getCreateTime() {
            return createTime;
        }

        /**
         * 获取key的结束时间，单位为毫秒
         */
        public long getKeyEndTime() {
            // Scales the stored value by 1000, so a stored 1500 is returned as 1500000. createTime
            // is not scaled.
            return keyEndTime * 1000;
        }

        public String getKeyId() {
            return keyId;
        }

        /**
         * 获取key的开始时间，单位为毫秒
         */
        public long getKeyStartTime() {
            // Same scaling as getKeyEndTime, so setKeyStartTime(5) followed by this getter yields
            // 5000.
            return keyStartTime * 1000;
        }

        public int getKeyStatus() {
            return keyStatus;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Takes an int and widens it to the long field, so values set through here cannot exceed
         * 2147483647 before the getter scales them.
         */
        public void setKeyEndTime(int keyEndTime) {
            this.keyEndTime = keyEndTime;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setKeyStartTime(long keyStartTime) {
            this.keyStartTime = keyStartTime;
        }

        public void setKeyStatus(int keyStatus) {
            this.keyStatus = keyStatus;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
