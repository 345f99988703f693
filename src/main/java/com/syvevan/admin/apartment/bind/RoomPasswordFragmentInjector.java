/*
 * Writes a presenter straight into RoomPasswordFragment's package-private field, so that field
 * must not become private.
 */
package com.syvevan.admin.apartment.bind;

import com.syvevan.admin.apartment.presenter.TongxinKeyPresenter;

public final class RoomPasswordFragmentInjector {
  public static void injectPresenter(RoomPasswordFragment instance, TongxinKeyPresenter presenter) {
    instance.presenter = presenter;
  }
}
