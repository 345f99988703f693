package com.syvevan.admin.bean;

/**
 * Envelope of every backend response: status is the API status code (200 on success), message
 * the server's text and data the payload, null when the response carries none.
 */
public class Resp<T> {

    /**
     * 0 when the reply has no status key, which GsonConverterFactory2 treats as a failure like any
     * value other than 200.
     */
    private int status;
    private String message;
    private T data;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
