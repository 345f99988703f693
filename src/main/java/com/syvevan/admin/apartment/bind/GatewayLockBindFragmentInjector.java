/*
 * Writes a presenter straight into GatewayLockBindFragment's package-private field, so that field
 * must not become private.
 */
package com.syvevan.admin.apartment.bind;

import com.syvevan.admin.apartment.presenter.RoomGatewayPresenter;

public final class GatewayLockBindFragmentInjector {
  public static void injectPresenter(GatewayLockBindFragment instance, RoomGatewayPresenter presenter) {
    instance.presenter = presenter;
  }
}
