package com.syvevan.admin.mvp.dorm.di;

import android.content.Context;

import com.syvevan.admin.bean.Key;

import java.util.List;

/**
 * Callbacks for the dorm key list, covering first load, paging, and resetting the lock.
 */
public interface DormKeysView {

    void showNoMoreKeys();

    void showLoadMoreError();

    void showLoadKeysError();

    Context getContext();

    void showKeys(List<Key> items);

    void showResetFailed();

    void onLockReset();

    void showMoreKeys(List<Key> items);
}
