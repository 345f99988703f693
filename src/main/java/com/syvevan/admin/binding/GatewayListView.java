/*
 * Callbacks that GatewayListPresenter is built with: it receives loaded gateways and supplies a
 * Context.
 */
package com.syvevan.admin.binding;

import android.content.Context;

import com.syvevan.admin.bean.ApartmentGateway;

import java.util.List;

/**
 * 视图 网关列表
 */

public interface GatewayListView {

    void showGateways(List<ApartmentGateway> gateways);

    Context getContext();
}
