/*
 * Models a reply that lists the state of keys: a status code, a message and a list of entries.
 * Each entry holds a key's type, id, status, room id, and start and end dates. The dates and the
 * type are kept as text and the status as an int, with no parsing, so callers must interpret them.
 */
package com.brarolia.library.http.model;

import java.util.List;

public class GetAllKeyStateListResponse {
    /**
     * code : xx
     * msg : xx
     * data : [{"keyType":"1","keyId":"xx","endDate":"xxx","startDate":"xxx"}]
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
     * Success is code 0 only; an unset code also reads 0.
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
         * keyType : 1
         * keyId : xx
         * endDate : xxx
         * startDate : xxx
         */

        private String keyType;
        private String keyId;
        /**
         * keyStatus is not in the sample list above and reads 0 when absent.
         */
        private int keyStatus;
        private String roomId;
        /**
         * endDate and startDate stay as strings, so comparing them orders text, not time.
         */
        private String endDate;
        private String startDate;

        public String getEndDate() {
            return endDate;
        }

        public String getKeyId() {
            return keyId;
        }

        public int getKeyStatus() {
            return keyStatus;
        }

        public String getKeyType() {
            return keyType;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setKeyStatus(int keyStatus) {
            this.keyStatus = keyStatus;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
