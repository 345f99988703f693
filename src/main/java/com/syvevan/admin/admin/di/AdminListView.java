/*
 * Callbacks that AdminListPresenter invokes on the main thread after deleting an admin or loading
 * the admin list, plus the Context its subscribers are built with.
 */
package com.syvevan.admin.admin.di;

import android.content.Context;

import com.syvevan.admin.bean.AdminManage;

import java.util.List;

public interface AdminListView {

    /**
     * 删除成功
     */
    void onDeleteSuccess();

    Context getContext();

    /**
     * 加载管理员列表失败
     */
    void showLoadError();

    /**
     * 显示管理员列表
     *
     * @param admins 管理员列表
     */
    void showAdminList(List<AdminManage> admins);
}
