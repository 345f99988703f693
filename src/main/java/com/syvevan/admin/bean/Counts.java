/*
 * Carries an int count and the last_read_at time string from JSON; count is 0 when its key is
 * absent.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

public class Counts {

    private int count;
    @SerializedName("last_read_at")
    private String lastReadAt;

    public int getCount() {
        return count;
    }

    public String getLastReadAt() {
        return lastReadAt;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastReadAt(String lastReadAt) {
        this.lastReadAt = lastReadAt;
    }
}
