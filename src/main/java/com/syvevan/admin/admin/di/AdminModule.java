/*
 * Holds one of three view types for DaggerAdminComponent. Each constructor fills only its own
 * field and leaves the other two null, so asking for any other view makes the matching
 * Provide*ViewFactory throw.
 */
package com.syvevan.admin.admin.di;

public class AdminModule {

    PermissionView permissionView;
    AdminListView adminListView;
    ModAdminView modAdminView;

    public AdminModule(AdminListView adminListView) {
        this.adminListView = adminListView;
    }

    PermissionView providePermissionView() {
        return permissionView;
    }

    AdminListView provideAdminListView() {
        return adminListView;
    }

    ModAdminView provideModAdminView() {
        return modAdminView;
    }

    public AdminModule(PermissionView permissionView) {
        this.permissionView = permissionView;
    }

    public AdminModule(ModAdminView modAdminView) {
        this.modAdminView = modAdminView;
    }
}
