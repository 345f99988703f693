package com.brarolia.library.http.model;

/**
 * Response model for keyboard password lists; the api callbacks that carry it name only its
 * DataBean.
 */
public class GetKeyboardPasswordListResponse {

    /**
     * It has no fields, so nothing in the reply is read through it.
     */
    public static class DataBean {
    }
}
