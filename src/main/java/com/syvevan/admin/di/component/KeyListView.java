/*
 * Paged key list screen: replace or append keys, end a refresh, and report end of data, load-more
 * or reset results.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.Key;

import java.util.List;

public interface KeyListView {
    Context getContext();
    void showNoMoreData();
    void showLoadMoreFailed();
    void showResetFailed();
    void showAcReset();
    void appendKeys(List<Key> keys);
    void showKeys(List<Key> keys);
    void finishRefresh();
}
