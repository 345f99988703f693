package com.syvevan.admin.lock.di;

import android.content.Context;

import com.syvevan.admin.bean.UnlockRecord;

import java.util.List;

/**
 * View for KeyRecordPresenter2: the results of freezing, unfreezing and deleting a key, and its
 * paged unlock records.
 */
public interface UnlockRecordView {
    void showKeyUnfrozen();

    void showKeyFrozen();

    Context getContext();

    void showNoMorePages();

    void showLoadError();

    void showKeyActionFailed();

    void showRefreshFailed();

    void showKeyDeleted();

    void showUnlockRecords(List<UnlockRecord> records);

    void appendUnlockRecords(List<UnlockRecord> records);
}
