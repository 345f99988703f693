/*
 * Wraps the admin list of a response, which Gson reads from the "admin_list" array into
 * AdminManage objects.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.AdminManage;

import java.util.List;

public class DataAdminManage {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("admin_list")
    private List<AdminManage> adminList;

    public List<AdminManage> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<AdminManage> adminList) {
        this.adminList = adminList;
    }
}
