package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the corp's admin list: the admin's user, notes and creation time. A super admin
 * can be neither edited nor deleted.
 */
public class AdminManage {

    private String id;
    private User user;
    private String notes;
    /**
     * Gson reads is_super into isSuper. If the key is missing, the entry stays false and counts as
     * editable.
     */
    @SerializedName("is_super")
    private boolean isSuper;
    /**
     * Kept as the server's text; no date parsing is done here.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public User getUser() {
        return user;
    }

    public boolean isSuper() {
        return isSuper;
    }
}
