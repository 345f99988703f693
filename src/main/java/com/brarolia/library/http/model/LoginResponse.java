package com.brarolia.library.http.model;

/**
 * Response model for account login; the api callbacks that carry it name only its DataBean.
 */
public class LoginResponse {

    /**
     * It has no fields, so nothing in the reply is read through it.
     */
    public static class DataBean {
    }
}
