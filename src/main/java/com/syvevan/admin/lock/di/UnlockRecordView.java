package com.syvevan.admin.lock.di;

import android.content.Context;

import com.syvevan.admin.bean.UnlockRecord;

import java.util.List;

/**
 * View for the unlock record presenter, covering loading, refresh, empty and paging states.
 */
public interface UnlockRecordView {
    void showLoading();

    void hideLoading();

    Context getContext();

    void showNoMorePages();

    void showLoadError();

    void showRefreshError();

    void showEmpty();

    void hideRefresh();

    void appendUnlockRecords(List<UnlockRecord> records);

    void showUnlockRecords(List<UnlockRecord> records);
}
