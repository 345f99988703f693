/*
 * Base RxJava subscriber that turns request failures into short toasts. An HttpException shows its
 * status code, an IOException reports that the server cannot be reached, and an ApiException shows
 * its code and message. A 401 ApiException also logs the user out through the owning BaseActivity.
 * onCompleted and onNext do nothing, so subclasses override onNext to use the results.
 */
package com.syvevan.admin.core;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.network.ApiException;

import rx.Subscriber;

import java.io.IOException;

import retrofit2.HttpException;

public class ApiSubscriber<T> extends Subscriber<T> {
    /**
     * Only used on a 401, and only when it is a BaseActivity does logout run; any other Context
     * gets just the toast.
     */
    protected Context context;

    public ApiSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            ToastUtils.showShort("(" + error.code() +")当前服务器不可用");
        } else if (throwable instanceof IOException) {
            ToastUtils.showShort("无法连接到服务器");
            LogUtils.e("=================================", throwable);
        } else if (throwable instanceof ApiException) {
            ApiException error = (ApiException) throwable;
            if (error.getCode() == 401) {
                ToastUtils.showShort("登录状态已过期，请重新登录");
                if (context instanceof BaseActivity) {
                    // The shared initialized flag lets only the first of several 401 failures
                    // start a logout; BaseActivity.logout sets it back to true once the login
                    // screen has been started and the other activities finished.
                    if (ZkApplication.initialized) {
                        ZkApplication.initialized = false;
                        ((BaseActivity) context).logout();
                    }
                }
            } else {
                ToastUtils.showShort("(" + error.getCode() + ")" + error.getMessage());
            }
        } else {
            ToastUtils.showShort(throwable.getMessage());
        }
    }

    @Override
    public void onNext(T t) {

    }

}
