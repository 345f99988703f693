/*
 * View that GatewayBindPresenter is built with; WifiFragment implements it with an empty
 * onGatewayBound.
 */
package com.syvevan.admin.binding;

import android.content.Context;

/**
 * 视图 WiFi
 */

public interface WifiView {

    void onGatewayBound();

    Context getContext();
}
