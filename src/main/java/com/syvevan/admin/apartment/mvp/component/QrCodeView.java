/*
 * View contract for QrcodePresenter, given a QrcodeRecord to display or told of an error.
 */
package com.syvevan.admin.apartment.mvp.component;

import android.content.Context;

import com.syvevan.admin.bean.QrcodeRecord;

public interface QrCodeView {
    Context getContext();

    void showQrCode(QrcodeRecord qrcodeRecord);

    void showQrCodeError();

}
