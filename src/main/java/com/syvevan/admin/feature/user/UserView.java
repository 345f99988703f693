package com.syvevan.admin.feature.user;

import android.content.Context;

import com.syvevan.admin.bean.UserManage;

import java.util.List;

/**
 * Callbacks for the user list: first page or refresh, next pages and their failures.
 */
public interface UserView {
    Context getContext();

    /**
     * Replaces the list with a first page.
     */
    void showUsers(List<UserManage> users);

    /**
     * Adds a later page below the list.
     */
    void appendUsers(List<UserManage> users);

    void showNoMoreData();

    /**
     * Called when a first page fails, so the pull-to-refresh spinner stops.
     */
    void hideRefreshing();

    void showLoadMoreFailed();
}
