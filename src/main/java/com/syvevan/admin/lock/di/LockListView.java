/*
 * Callbacks for LockListPresenter: showLocks after a refresh, appendLocks after a load-more, and a
 * separate error callback for each.
 */
package com.syvevan.admin.lock.di;

import android.content.Context;

import com.syvevan.admin.bean.Lock;

import java.util.List;

public interface LockListView {
    Context getContext();

    void showNoMorePages();

    void showLoadError();

    void showRefreshError();

    void showLocks(List<Lock> locks);

    void appendLocks(List<Lock> locks);
}
