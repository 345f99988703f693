/*
 * Assigns the delete-key presenter into the password fragment's package-visible injected field
 * from outside the class.
 */
package com.syvevan.admin.apartment.bind;

import com.syvevan.admin.apartment.presenter.TongxinDelKeyPresenter;

public final class ApartmentRoomPasswordFragmentInjector {
  public static void injectPresenter(ApartmentRoomPasswordFragment target,
      TongxinDelKeyPresenter presenter) {
    target.presenter = presenter;
  }
}
