package com.brarolia.library.http.model;

/**
 * Response model for Token/authorizeFlag: the authorisation granted to an account.
 * Only code 0 counts as success.
 */
public class UnauthorizedLoginResponse {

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

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * It has no fields, so a successful reply gives nothing beyond code and msg.
     */
    public static class DataBean {
    }
}
