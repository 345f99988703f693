/*
 * Writes a presenter straight into GatewayListFragment's package-private field, so that field must
 * not become private.
 */
package com.syvevan.admin.apartment.bind;

import com.syvevan.admin.apartment.presenter.GatewayListPresenter;

public final class GatewayListFragmentInjector {
  public static void injectPresenter(GatewayListFragment instance, GatewayListPresenter presenter) {
    instance.presenter = presenter;
  }
}
