/*
 * View that RoomGatewayPresenter is built with in BindingComponent; it takes a loaded gateway and
 * bind failures and supplies a Context.
 */
package com.syvevan.admin.binding;

import android.content.Context;

import com.syvevan.admin.bean.ApartmentGateway;

/**
 * 视图 网关
 */

public interface GatewayView {
    void showGatewaySet();

    Context getContext();

    void showGateway(ApartmentGateway gateway);

    void onBindGatewayFailed();
}
