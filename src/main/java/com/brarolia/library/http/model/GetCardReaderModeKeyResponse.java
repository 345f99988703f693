package com.brarolia.library.http.model;

/**
 * Response model for EntranceGuard/getCardReaderModeKey: the key (hex) that confirms card-reader
 * mode on the device.
 * Only code 0 counts as success.
 */
public class GetCardReaderModeKeyResponse {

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
     * Only the code is checked; the key may still be null or empty.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public static class DataBean {
        private String cardReaderModeKey;

        /**
         * Hex text, passed on as a string.
         */
        public String getCardReaderModeKey() {
            return cardReaderModeKey;
        }
    }
}
