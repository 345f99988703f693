/*
 * Wraps the role list read from the "key_role_list" array.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Role;

import java.util.List;

public class DataRoles {

    @SerializedName("key_role_list")
    private List<Role> keyRoleList;

    public List<Role> getKeyRoleList() {
        return keyRoleList;
    }

    public void setKeyRoleList(List<Role> keyRoleList) {
        this.keyRoleList = keyRoleList;
    }

}
