package com.brarolia.library.http.model;

/**
 * Response model for Lock/getBindFactoryKey: the factory key block (hex) a business lock is bound
 * with.
 * Only code 0 counts as success.
 */
public class GetBindFactoryKeyResponse {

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
     * Only the code is checked; bindFactoryKey may still be null or empty.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public static class DataBean {
        /**
         * Hex text. Turning it into bytes is left to the caller.
         */
        private String bindFactoryKey;

        public String getBindFactoryKey() {
            return bindFactoryKey;
        }
    }
}
