/*
 * Receives RolePresenter's results: the role list on success, and showLoadError on failure.
 */
package com.syvevan.admin.key.inject;

import android.content.Context;

import com.syvevan.admin.bean.Role;

import java.util.List;

public interface RoleView {
    Context getContext();

    void showRoles(List<Role> lists);

    void showLoadError();

}
