package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the corp's user list, with the notes kept on the user and the time they joined.
 */
public class UserManage {

    /**
     * No setters: Gson fills these by reflection, and a key missing from the reply leaves its
     * field null; createdAt stays the server's text.
     */
    @SerializedName("screen_name")
    private String screenName;
    private String phone;
    private String avatar;
    private String notes;
    @SerializedName("created_at")
    private String createdAt;

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getNotes() {
        return notes;
    }

    public String getPhone() {
        return phone;
    }

    public String getScreenName() {
        return screenName;
    }
}
