/*
 * Callbacks that ModAdminPresenter invokes on the main thread: the loaded permission tree together
 * with the granted codenames keyed by group codename, and the result of an update.
 */
package com.syvevan.admin.admin.di;

import android.content.Context;

import com.syvevan.admin.bean.Permission;

import java.util.HashMap;
import java.util.List;

public interface ModAdminView {

    /**
     * 权限更新失败
     */
    void onUpdateError();

    /**
     * 权限更新成功
     */
    void onUpdateSuccess();

    Context getContext();

    void showLoadError();

    void showPermissionDetail(List<Permission> permissions, HashMap<String, List<String>> havings);
}
