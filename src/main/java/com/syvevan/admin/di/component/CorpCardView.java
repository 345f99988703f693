package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataSuperToken;

/**
 * Combines super-token display with corp-card config display and loading, empty and error states.
 */
public interface CorpCardView {
    Context getContext();
    void showSuperToken(DataSuperToken dataSuperToken);
    void showLoading();
    void showEmpty();
    void hideLoading();
    void showError();
    void showNoData();
    void showCorpCardConfig(CorpCardConfigBean corpCardConfigBean);
}
