package com.syvevan.admin.bean;

/**
 * One unlock: who opened and when, as the server's text.
 */
public class UnlockRecord {

    private User user;
    /**
     * Server text, not parsed; user is null when the reply carries none.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public User getUser() {
        return user;
    }
}
