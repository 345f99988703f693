package com.brarolia.library.http.model;

/**
 * Response model for EntranceGuard/getEntranceGuardCardIDAsChiperID: the card id written when a
 * card is initialised.
 * Only code 0 counts as success.
 */
public class GetEntranceGuardCardIDResponse {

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

    public static class DataBean {
        /**
         * A primitive int, so it is never null and defaults to 0.
         */
        private int cardID;

        public int getCardID() {
            return cardID;
        }
    }
}
