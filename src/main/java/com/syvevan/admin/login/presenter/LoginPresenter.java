/*
 * Logs a user in by phone and password and stores the session before the view hears of it. The
 * status check and storage happen in a doOnNext step. A status of 200 writes tokens and the Corp
 * to the common_preferences store, copies them into ZkApplication's static fields and saves the
 * User and Corp through the DAO session. Any other status is thrown as an ApiException, which ends
 * the stream in onError.
 */
package com.syvevan.admin.login.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataLogin;
import com.syvevan.admin.login.LoginView;
import com.syvevan.admin.network.ApiException;
import com.syvevan.admin.network.LoginApi;

import rx.Observer;
import rx.functions.Action1;

public class LoginPresenter {
    private LoginView view;
    private LoginApi model;

    public LoginPresenter(LoginView view, LoginApi model) {
        this.view = view;
        this.model = model;
    }

    public void login(String username, String password) {
        JsonObject params = new JsonObject();
        params.addProperty("phone", username);
        params.addProperty("password", password);
        // doOnNext sits before observeOn, so the status check and the preference and database
        // writes run on the io thread.
        model.login(params).doOnNext(new Action1<Resp<DataLogin>>() {
            @Override
            public void call(Resp<DataLogin> dataLoginResp) {
                // Only status 200 stores anything; the Resp then continues to onNext.
                if (dataLoginResp.getStatus() == 200) {
                    DataLogin data = dataLoginResp.getData();
                    SPUtils.getInstance("common_preferences").put("access_token", data.getAccessToken());
                    SPUtils.getInstance("common_preferences").put("refresh_token", data.getRefreshToken());
                    SPUtils.getInstance("common_preferences").put("current_corp", data.getCorp().getId());
                    SPUtils.getInstance("common_preferences").put("current_corp_name",
                            data.getCorp().getName());
                    // Stores the current time plus five days in milliseconds: 5*24*60*60*1000 =
                    // 432,000,000.
                    SPUtils.getInstance("common_preferences").put("refresh_token_valid_time",
                            System.currentTimeMillis() + (5 * 24 * 60 * 60 * 1000L));

                    ZkApplication.currentUser = data.getUser();
                    ZkApplication.currentCorpId = data.getCorp().getId();
                    ZkApplication.currentCorpName = data.getCorp().getName();
                    ZkApplication.accessToken = data.getAccessToken();
                    ZkApplication.refreshToken = data.getRefreshToken();

                    ZkApplication.getDaoSession().insertOrReplace(data.getUser());
                    ZkApplication.getDaoSession().insertOrReplace(data.getCorp());
                } else {
                    // Throwing here ends the stream with this exception, so onNext and onCompleted
                    // are skipped and onError gets the server's status and message.
                    throw new ApiException(dataLoginResp.getStatus(),
                            dataLoginResp.getMessage());
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<DataLogin>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after a successful onNext; onError also calls dismiss, so every
                        // finished request dismisses the view.
                        view.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException puts the server's message in the toast; every other
                        // error shows one fixed no-network message.
                        if (e instanceof ApiException) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            ToastUtils.showShort("无网络连接");
                        }
                        view.dismiss();
                    }

                    @Override
                    public void onNext(Resp<DataLogin> resp) {
                        view.showLoginSuccess();
                    }
                });
    }
}
