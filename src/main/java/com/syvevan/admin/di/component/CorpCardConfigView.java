package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.data.CorpCardConfigBean;

/**
 * dismissDialogs ends a failed card record or config load, showCardRecorded a recorded card, and
 * showCorpCardConfig gets a loaded config.
 */
public interface CorpCardConfigView {
    void dismissDialogs();
    Context getContext();
    void showCorpCardConfig(CorpCardConfigBean corpCardConfigBean);
    void showCardRecorded();

}
