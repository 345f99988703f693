package com.syvevan.admin.di.component;

import android.content.Context;

/**
 * showRefreshError is distinct from finishRefresh, which ends a refresh.
 */
public interface RefreshView {
    Context getContext();
    void finishRefresh();
    void showRefreshError();
}
