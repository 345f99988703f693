package com.syvevan.admin.bean.data;

import com.syvevan.admin.bean.Permission;

import java.util.List;

/**
 * The permission tree under the JSON key permission: one Permission per group, each holding its
 * own permissions.
 */
public class DataPermission {

    /**
     * The field name is the JSON key; null when it is absent, so check before walking.
     */
    private List<Permission> permission;

    public List<Permission> getPermission() {
        return permission;
    }
}
