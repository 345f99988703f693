/*
 * Callbacks that AddAdminPresenter invokes on the main thread while loading the company permission
 * list and saving a new admin.
 */
package com.syvevan.admin.admin.di;

import android.content.Context;

import com.syvevan.admin.bean.Permission;

import java.util.List;

/**
 * 管理员权限的View
 *
 */
public interface PermissionView {

    Context getContext();

    /**
     * 显示权限列表
     *
     * @param permissions 权限列表
     */
    void showPermissions(List<Permission> permissions);

    /**
     * 加载权限列表失败
     */
    void showLoadError();

    /**
     * 保存信息失败
     */
    void showSaveError();

    /**
     * 保存信息成功
     */
    void showSaveSuccess();

}
