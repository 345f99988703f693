package com.brarolia.library.http.model;

/**
 * Response model for Room/getRoomByChiper: the room a device cipher id belongs to.
 * Only code 0 counts as success.
 */
public class GetRoomIdByCipherIdResponse {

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
     * Only the code is checked; data may still be null.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * Both ids are strings here, while Lock.roomId is an int.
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
