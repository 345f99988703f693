/*
 * Callbacks KeyRecordPresenter drives: show methods replace a list after a first load, append
 * methods add a further page, and the two error callbacks tell these cases apart.
 */
package com.syvevan.admin.lock.di;

import android.content.Context;

import com.syvevan.admin.bean.Key;
import com.syvevan.admin.bean.UnlockRecord;

import java.util.List;

public interface KeyRecordView {
    void showUnlockRecords(List<UnlockRecord> records);

    Context getContext();

    void showNoMorePages();

    void showPageError();

    void showLoadFailure();

    void showKeys(List<Key> keys);

    void appendKeys(List<Key> keys);

    void appendUnlockRecords(List<UnlockRecord> records);
}
