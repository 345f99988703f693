package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataSuperToken;

/**
 * Combines super-token display with corp-card config display, the city weather subscription and
 * the QR code's setting and closing.
 */
public interface CorpCardView {
    Context getContext();
    void showSuperToken(DataSuperToken dataSuperToken);
    void showCityWeatherSubscribed();
    void showCityWeatherSubscribeFailed();
    void showQrcodeClosed();
    void dismissProgress();
    void showQrcodeSet();
    void showCorpCardConfig(CorpCardConfigBean corpCardConfigBean);
}
