package com.syvevan.admin.di.component;

import android.content.Context;

/**
 * showGroupAdded reports a created access-control group, showAddGroupFailed a failed creation.
 */
public interface RefreshView {
    Context getContext();
    void showAddGroupFailed();
    void showGroupAdded();
}
