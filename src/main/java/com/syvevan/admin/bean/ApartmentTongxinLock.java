/*
 * Plain Gson data holder for a lock entry: an int id plus the lock_id and lock_ip strings, set and
 * read only through direct getters and setters.
 */
package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

public class ApartmentTongxinLock {

    private int id;
    @SerializedName("lock_id")
    private String lockId;
    @SerializedName("lock_ip")
    private String lockIp;

    public int getId() {
        return id;
    }

    public String getLockId() {
        return lockId;
    }

    public String getLockIp() {
        return lockIp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockIp(String lockIp) {
        this.lockIp = lockIp;
    }
}
