package com.syvevan.admin.lock.di;

import android.content.Context;

import com.brarolia.library.module.Device;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataSuperToken;

/**
 * Callbacks AddLockPresenter drives while binding, adding or replacing a lock; the mode passed
 * to showCorpCardConfig is the one given to loadCorpCardConfig.
 */
public interface AddLockView {
    void showCorpCardConfig(CorpCardConfigBean bean, int mode);

    Context getContext();

    void showError();

    void onReplaceSuccess();

    void onAddSuccess();

    void showSuperToken(DataSuperToken data, Device device);

    void onDeviceBound(Device device);
}
