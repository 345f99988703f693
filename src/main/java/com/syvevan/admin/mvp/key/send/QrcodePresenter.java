/*
 * Requests a QR code for a JSON body built by the caller and hands the returned record, or an
 * error, to a QrCodeView on the main thread.
 */
package com.syvevan.admin.mvp.key.send;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataQrcode;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.apartment.mvp.component.QrCodeView;
import com.syvevan.admin.network.ZkApi;

public class QrcodePresenter {

    QrCodeView view;
    ZkApi api;

    public QrcodePresenter(QrCodeView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The body is sent exactly as passed; no fields are added or checked here.
     */
    public void loadQrcode(JsonObject object) {
        api.generateQrcode(object)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataQrcode>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataQrcode> response) {
                        // Only the qrcode record inside the response data reaches the view.
                        view.showQrCode(response.getData().getQrcodeRecord());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showQrCodeError();
                    }
                });

    }

}
