/*
 * Assigns a GatewayBindPresenter to WifiFragment's package-private field; BindingComponent calls
 * it when injecting that fragment.
 */
package com.syvevan.admin.apartment.bind;

import com.syvevan.admin.apartment.presenter.GatewayBindPresenter;

/**
 * 为WifiFragment注入presenter
 *
 */

public final class WifiFragmentBinder {
  public static void injectPresenter(WifiFragment fragment, GatewayBindPresenter presenter) {
    fragment.presenter = presenter;
  }
}
