package com.brarolia.library.http.model;

/**
 * Response model for Room/beRoomManager2: the room and key the server made for the new
 * administrator.
 * Only code 0 counts as success.
 */
public class AddAdministratorSunProtocolResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only the code is checked. Data and its ids may still be null.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * Unlike AddAdministratorResponse, this carries no admin keyboard password.
     */
    public static class DataBean {
        private String roomId;
        private String keyId;

        public String getRoomId() {
            return roomId;
        }

        public String getKeyId() {
            return keyId;
        }
    }
}
