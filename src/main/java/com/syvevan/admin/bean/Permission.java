package com.syvevan.admin.bean;

import java.util.List;

/**
 * One node of the admin permission tree: a group holds its own permissions in permission, a leaf
 * has none. have tells whether the admin holds it.
 */
public class Permission {

    private String name;
    private String codename;
    /**
     * False when the key is missing.
     */
    private boolean have;
    /**
     * Null rather than empty when the key is absent, so check for null while walking the tree.
     */
    private List<Permission> permission;

    public String getCodename() {
        return codename;
    }

    public String getName() {
        return name;
    }

    public List<Permission> getPermission() {
        return permission;
    }

    public boolean isHave() {
        return have;
    }
}
