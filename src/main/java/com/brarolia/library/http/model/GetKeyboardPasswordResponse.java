package com.brarolia.library.http.model;

/**
 * Response model for a keyboard password; the api callbacks that carry it name only its DataBean.
 */
public class GetKeyboardPasswordResponse {

    /**
     * It has no fields, so nothing in the reply is read through it.
     */
    public static class DataBean {
    }
}
