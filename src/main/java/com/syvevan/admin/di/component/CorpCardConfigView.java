package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.data.CorpCardConfigBean;

/**
 * showEmptyConfig and showCorpCardConfig are separate callbacks, one for no config and one for a
 * loaded config.
 */
public interface CorpCardConfigView {
    void showEmptyConfig();
    Context getContext();
    void showCorpCardConfig(CorpCardConfigBean corpCardConfigBean);
    void showError();

}
